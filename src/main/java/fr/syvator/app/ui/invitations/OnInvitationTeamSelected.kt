/*
 * Handles a tap on an accepted invitation by calling reviveInvitation for the team's user slug.
 */
package fr.syvator.app.ui.invitations

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class OnInvitationTeamSelected(private val viewModel: InvitationViewModel): (InvitationViewModel.AggregatedAccountInvitation) -> Unit {
    override fun invoke(acceptedInvitation: InvitationViewModel.AggregatedAccountInvitation) {
        // Invitations without a team or user slug are ignored.
        val userSlug = acceptedInvitation.model.team?.userSlug ?: return
        // While a request is loading, further taps are dropped, so only one request runs at a
        // time.
        if (viewModel.uiStateFlow.value.loading) {
            return
        } else {
            // Clears the old error and sets loading before launching the call, so the screen
            // updates at once.
            viewModel.errorFlow.value = null
            viewModel.uiStateFlow.update { it.copy(loading = true) }
            viewModel.viewModelScope.launch {
                viewModel.reviveInvitation(userSlug)
            }
        }
    }

}
