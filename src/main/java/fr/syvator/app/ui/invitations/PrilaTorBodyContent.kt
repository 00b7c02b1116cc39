/*
 * Shows the contacts form only when the UiState holds contacts, providing that form as LocalForm
 * to the shared InvitationFormSlots content.
 */
package fr.syvator.app.ui.invitations

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import composables.InvitationFormSlots
import io.github.brarotro.kotoseform.compose.LocalForm

class PrilaTorBodyContent(
    private val state: MutableState<PrilaTorViewModel.UiState>,
) {
    @Composable
    operator fun invoke() {
        val contacts = state.value.contacts
        if (contacts != null) {
            // Keying on contacts.id discards the form content's remembered state whenever a
            // contacts entry with a different id arrives.
            key(contacts.id) {
                CompositionLocalProvider(
                    LocalForm provides contacts.form,
                    InvitationFormSlots.formContent,
                )
            }
        }
    }
}
