/*
 * Hands the chosen contacts back to the caller. It puts the contact of every selected entry in the
 * current UI state into the result intent, then finishes the activity.
 */
package fr.syvator.app.ui.invitations

import android.content.Intent

internal class ContactSelectionResultReference(
    private val activity: InvitationContactActivity
) : () -> Unit {
    override fun invoke() {
        val i = activity
        val state = i.getViewModel().uiState.value
        val selectedContacts = state.dataSource.filter { it.selected }.map { it.contact }
        val resultIntent = Intent().putExtra("contact_selection_result", ArrayList(selectedContacts))
        // The value -1 is Activity.RESULT_OK, so the caller gets the list as a completed
        // selection.
        i.setResult(-1, resultIntent)
        i.finish()
    }
}
