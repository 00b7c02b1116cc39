/*
 * Callable whose behaviour, and the meaning of owner and target, depend on kind. Kind 0 tags a
 * group builder and adds a plus-styled button titled through ComposeDrawHelpers.visibleWhen with
 * the owner condition, whose click runs a DeferredActionRunner on the view model target. Any other
 * kind handles a switch value by toggling the target IbanValidationRule on the "matricule" input
 * of the switch's form.
 */
package app.snooze2

import app.exchange.DeferredActionRunner
import app.ui.form.ComposeDrawHelpers
import app.ui.patient.IbanValidationRule
import fr.syvator.app.R
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.Field
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.Group
import io.github.brarotro.kotoseform.ValidationTriggerSource
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.buttonField
import io.github.brarotro.kotoseform.fields.InputField
import io.github.brarotro.kotoseform.fields.SwitchField

class GroupOrSwitchLambda(
    private val kind: Int,
    private val owner: Any?,
    private val target: Any?,
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (this.kind) {
            0 -> {
                // Kind 0 needs a GroupBuilder value, a Condition owner and a
                // NotificationSettingsViewModel target, or these casts throw.
                val builder = value as GroupBuilder
                builder.tag = "eventsAddGroup"
                builder.unaryPlus(
                    builder.buttonField(
                        title = ComposeDrawHelpers.visibleWhen(
                            builder,
                            owner as Condition,
                            R.string.team_settings_notification_add_event
                        ),
                        appearance = NotificationSettingsViewModel.PlusButtonAppearance,
                        onClick = DeferredActionRunner(1, target as NotificationSettingsViewModel),
                    )
                )
                return
            }
            else -> {
                val enabled = value as Boolean?
                val switchField = owner as SwitchField
                val form: Form? = switchField.form
                val field: InputField?
                if (form != null) {
                    // A switch without a form, a missing tag or a field that is not an InputField
                    // leaves field null, and then nothing changes.
                    val fieldByTag: Field<*>? = form.getFieldByTag("matricule")
                    field = fieldByTag as? InputField
                } else {
                    field = null
                }
                if (field != null) {
                    // A null switch value counts as off, so the rule gets added.
                    val enabledBoolean = enabled == true
                    val rule = target as IbanValidationRule
                    if (enabledBoolean) {
                        field.removeRule(rule)
                        // Removing the rule alone would leave earlier errors showing, so they are
                        // cleared and the parent group is told to refresh that field's errors.
                        if (field.hasErrors) {
                            field.clearValidationErrors(ValidationTriggerSource.VALUE_CHANGE)
                            val parent: Group? = field.parent
                            if (parent != null) {
                                parent.updateFieldErrors(field)
                            }
                        }
                    } else if (!field.rules.contains(rule)) {
                        field.addRule(rule)
                    }
                }
                return
            }
        }
    }
}
