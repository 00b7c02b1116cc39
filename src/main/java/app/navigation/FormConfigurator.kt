/*
 * Acts as a single function object that configures one form or navigation builder, chosen by
 * `kind`. Kinds 0 and 1 both mark a popUpTo step as inclusive. Kind 2 sets up an optional
 * single-selection group that can be cleared. Kind 3 fills the "actionValidation" group with three
 * choices. Any other kind adds an email rule to an input field. The argument must match the kind,
 * or the cast throws.
 */
package app.navigation

import app.fields.EmailRule
import androidx.navigation.PopUpToBuilder
import app.text.StringResource
import fr.syvator.app.R
import io.github.brarotro.kotoseform.dsl.SingleSelectionGroupBuilder
import io.github.brarotro.kotoseform.dsl.selectableField
import io.github.brarotro.kotoseform.fields.InputField

internal class FormConfigurator(val kind: Int) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (kind) {
            0 -> {
                val popUpTo = p1 as PopUpToBuilder
                // With inclusive set, the destination named in popUpTo is removed from the back
                // stack as well, not only the entries above it.
                popUpTo.inclusive = true
                Unit
            }

            1 -> {
                val popUpTo = p1 as PopUpToBuilder
                popUpTo.inclusive = true
                Unit
            }

            2 -> {
                val groupBuilder = p1 as SingleSelectionGroupBuilder<*>
                groupBuilder.tag = "snoozed-planning-team-group"
                // With deselection enabled and not required, the user can leave this group with
                // nothing selected.
                groupBuilder.enableDeselection = true
                groupBuilder.isRequired = false
                Unit
            }

            3 -> {
                val actionValidationGroupBuilder = p1 as SingleSelectionGroupBuilder<String>
                actionValidationGroupBuilder.tag = "actionValidation"
                // Each field carries its own tag, submitted value ("continue", "ignore" or "stop")
                // and label resource. The unary plus adds each one to the group in the order
                // shown.
                with(actionValidationGroupBuilder) {
                    +selectableField(
                        "ok-chimio-action-validation-continue", "continue", StringResource(
                            R.string.ok_chimio_action_validation_continue_cycle
                        )
                    )
                    +selectableField(
                        "ok-chimio-action-validation-ignore", "ignore", StringResource(
                            R.string.ok_chimio_action_validation_ignore_next
                        )
                    )
                    +selectableField(
                        "ok-chimio-action-validation-stop", "stop", StringResource(
                            R.string.ok_chimio_action_validation_stop_cycle
                        )
                    )
                }
                Unit
            }

            else -> {
                val inputField = p1 as InputField
                // This branch catches every kind other than 0–3, for example 4 or 9.
                inputField.addRule(EmailRule)
                Unit
            }
        }
    }

}
