/*
 * A mode-dispatched lambda with no captured object. Depending on the mode, it builds the
 * external-auth title group, makes an input field required, tests a form condition or sets up a
 * hidden switch. The argument is cast per mode. Every mode except 2 returns Unit, and mode 2
 * returns a Boolean.
 */
package app.ui.form

import fr.syvator.app.R
import app.text.StringResource
import fr.syvator.app.ui.account.information.SecondaryLabelAppearance
import fr.syvator.app.ui.invitations.SwitchFieldContent
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.RequiredFieldRule
import io.github.brarotro.kotoseform.ValidationOption
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.label
import io.github.brarotro.kotoseform.dsl.title
import io.github.brarotro.kotoseform.fields.InputField
import io.github.brarotro.kotoseform.fields.SwitchField

class FormFieldConfigurator(val mode: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? =
        when (mode) {

            /**
             * GROUP [external-auth-title-group]
             *  Title followed by the empty-state label
             */
            0 -> {
                with(p1 as GroupBuilder) {
                    tag = "external-auth-title-group"
                    +title(null, StringResource(R.string.sso_login_through))
                    +label(
                        null,
                        StringResource(R.string.account_information_empty_sso),
                        SecondaryLabelAppearance,
                        FormPredicateLambda(0) as io.github.brarotro.kotoseform.fields.LabelField.() -> Unit
                    )
                }
                Unit
            }

            1 -> {
                val field = p1 as InputField
                // The required rule is rechecked each time the field's value changes.
                field.addRule(RequiredFieldRule())
                field.validationOption = ValidationOption.ON_VALUE_CHANGE
                Unit
            }

            2 -> {
                val form = p1 as Form
                // Returns true only when an isVhc field exists and its value equals true. A
                // missing field or a null value gives false.
                form.getFieldByTag("isVhc")?.value == true
            }

            else -> {
                val field = p1 as SwitchField
                field.value = true
                // The switch is forced on and also hidden, so it contributes a true value without
                // being shown.
                field.visibleCondition = Condition.False
                field.view = { SwitchFieldContent(field) }
                Unit
            }
        }
}
