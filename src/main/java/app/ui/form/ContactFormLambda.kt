/*
 * One callable reused as several form lambdas, chosen by mode: a form predicate on the
 * "actionPlanning" choice, a switch-field initializer, the untrusted-phone label group, and, for
 * any other mode, a rule that makes a date field required.
 */
package app.ui.form

import fr.syvator.app.R
import fr.syvator.app.ui.invitations.SwitchFieldContent4
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.RequiredFieldRule
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.label
import io.github.brarotro.kotoseform.fields.LocalDateField
import io.github.brarotro.kotoseform.fields.SwitchField
import io.github.brarotro.kotoseform.groups.SelectionGroup

class ContactFormLambda(val mode: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        if(mode == 2) {
            val form = arg as Form
            // A missing group, a group that is not a single selection, or no selection all give
            // false; only a selected value equal to "start" gives true.
            return (form.getGroupByTag("actionPlanning") as? SelectionGroup.Single<*>)?.selectedValue == "start"
        }
        if(mode == 1) {
            val field = (arg as SwitchField)
            field.value = false
            // The view is a lambda, so SwitchFieldContent4 is only created when the view is
            // rendered, and it always receives this same field.
            field.view = { SwitchFieldContent4(field) }
        } else {
            if (mode == 0) {
                val builder = (arg as GroupBuilder)
                builder.tag = "phone-untrusted-group"
                with(builder) {
                    +label(
                        label = LabelHelpers.conditionalText(
                            builder,
                            Condition(predicate = FormValidationLambda2(0)),
                            R.string.account_information_phone_not_trusted_label
                        )
                    )
                }
            } else {
                (arg as LocalDateField).addRule(RequiredFieldRule())
            }
        }
        // Every mode except 2 returns Unit.
        return Unit
    }


}
