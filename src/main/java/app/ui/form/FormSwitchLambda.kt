package app.ui.form

import app.invitations.SwitchFieldConfigurer
import io.github.brarotro.kotoseform.fields.SwitchField

/**
 * Switch set-ups of the invitation steps; [kind] selects the set-up. Kind 3 is the reactivation
 * step's "reactivate-invitation-generic" switch, set up as the invitation step's
 * "invitation-generic" one ([SwitchFieldConfigurer] kind 0); both submits read the switch the same
 * way (its value while it shows, else no generic flag).
 */
class FormSwitchLambda(private val kind: Int) : (SwitchField) -> Unit {

    override fun invoke(field: SwitchField) {
        when (kind) {
            else -> SwitchFieldConfigurer(0).invoke(field)
        }
    }
}
