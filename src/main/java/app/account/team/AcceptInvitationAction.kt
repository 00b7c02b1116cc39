package app.account.team

import app.navigation2.Destination
import fr.syvator.app.domain.entities.AcceptAccountInvitationRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import results.Outcome

/**
 * Accepts the account's invitation to [team] (made out to its user [userSlug]), as
 * RemoveInvitationAction launches it, with [accountSlug] in the request (null: the signed-in
 * account). Success syncs the session again, which brings the team in; a failure is the
 * invitation's error. The team leaves UiState.invitationLoading either way.
 */
class AcceptInvitationAction(
    private val viewModel: AccountTeamViewModel,
    private val team: String,
    private val userSlug: String,
    private val accountSlug: String?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = viewModel.balancerRepository
        val outcome = repository.runInDispatcher {
            repository.balancerApi.acceptAccountInvitation(team, userSlug, AcceptAccountInvitationRequest(accountSlug))
        }
        viewModel.stateFlow.update { state ->
            val error = (outcome as? Outcome.OutcomeError)?.error?.errorMessage()
            state.copy(
                invitationLoading = state.invitationLoading - team,
                invitationError = if (error != null) state.invitationError + (team to error) else state.invitationError,
            )
        }
        if (outcome is Outcome.OutcomeSuccess) viewModel.router.navigateTo(Destination.AuthSync())
    }
}
