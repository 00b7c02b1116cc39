/*
 * A form field that holds an InvitationBadContactModel and renders it with
 * InvitationBadInformation.
 */
package app.invitations

import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.Field

class ComposeViewField(
    key: String? = null,
) : Field<InvitationBadContactModel>(key) {
    override var view: @Composable () -> Unit = {
        InvitationBadInformation(this)
    }

    /**
     * A value of any other type, or null, empties the field instead of throwing.
     */
    override fun setBaseValue(value: Any?) {
        this.value = value as? InvitationBadContactModel
    }
}
