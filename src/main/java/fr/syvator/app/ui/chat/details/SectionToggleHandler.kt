package fr.syvator.app.ui.chat.details

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class SectionToggleHandler(
    private val viewModel: ChatDetailsViewModel,
) : (ChanMembersUiState.Invitation) -> Unit {
    override fun invoke(invitation: ChanMembersUiState.Invitation) {
        // Ignores invitations with an operation still pending. An invitation with no entry counts
        // as not pending.
        if (viewModel.pendingInvitations[invitation.slug] != true) {
            // Cancelled with viewModelScope.
            viewModel.viewModelScope.launch {
                viewModel.acceptInvitation(invitation)
            }
        }
    }
}
