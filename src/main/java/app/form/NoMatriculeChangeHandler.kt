package app.form

import app.snooze2.GroupOrSwitchLambda
import app.ui.patient.IbanValidationRule
import io.github.brarotro.kotoseform.fields.SwitchField

/**
 * The set-up of the patient form's "noMatricule" switch (app.chat.DispatchLambda, patient kind):
 * the switch's change goes to GroupOrSwitchLambda under the same [kind], which, for any kind but
 * 0, drops [rule] from the "matricule" field while the switch is on and puts it back when it is off.
 */
class NoMatriculeChangeHandler(
    private val kind: Int,
    private val rule: IbanValidationRule,
) : (SwitchField) -> Unit {
    override fun invoke(field: SwitchField) {
        field.onValueChange = GroupOrSwitchLambda(kind, field, rule)
    }
}
