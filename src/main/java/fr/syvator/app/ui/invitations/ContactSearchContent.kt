/*
 * Renders the contacts from the UiState's dataSource as a lazy list, each row drawn by one shared
 * ContactSearchItemContent.
 */
package fr.syvator.app.ui.invitations

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

/** The phone's contacts that match the query, one selectable row each. */
class ContactSearchContent(
    val formState: State<*>,
    val activity: InvitationContactActivity,
) {
    @Composable
    operator fun invoke() {
        // The cast throws if the state holds anything but a UiState.
        val contacts = (formState.value as ContactSelectionViewModel.UiState).dataSource
        val row = ContactSearchItemContent(activity)
        LazyColumn {
            items(contacts) { contact -> row(contact) }
        }
    }
}
