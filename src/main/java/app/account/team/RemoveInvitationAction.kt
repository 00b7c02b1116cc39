/*
 * Launches AcceptInvitationAction for one invitation's team and user slug, with null as its last
 * argument, in the view model's scope.
 */
package app.account.team

import androidx.lifecycle.viewModelScope
import fr.syvator.app.domain.entities.Account
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RemoveInvitationAction(
    val viewModel: AccountTeamViewModel,
    val invitation: Account.Invitation
) : () -> Unit {
    override fun invoke() {
        val team = invitation.team
        val userSlug = invitation.userSlug
        val stateFlow = viewModel.stateFlow
        // The loading set works as a guard, so a team that is already loading is not started
        // twice. The team is added and its old error dropped in a single state update before the
        // coroutine starts.
        if (!stateFlow.value.invitationLoading.contains(team)) {
            stateFlow.update { state ->
                state.copy(
                    invitationLoading = state.invitationLoading + team,
                    invitationError = state.invitationError.filterKeys { it != team },
                )
            }
            viewModel.viewModelScope.launch(block = AcceptInvitationAction(viewModel, team, userSlug, null))
        }
    }
}
