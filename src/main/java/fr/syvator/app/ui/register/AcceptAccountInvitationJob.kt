/*
 * Runs the accept-invitation action for a team slug, email and code on the balancer repository's
 * dispatcher; success navigates to the sync destination, and a failure keeps its message for the
 * screen.
 */
package fr.syvator.app.ui.register

import kotlinx.coroutines.flow.update
import app.navigation2.Destination
import app.repository.AcceptAccountInvitationAction
import repository.runInDispatcher
import results.Outcome.OutcomeError
import results.Outcome.OutcomeSuccess

class AcceptAccountInvitationJob (
    private val viewModel: RegisterConnectedViewModel,
    private val teamSlug: String,
    private val email: String,
    private val code: String,
) {

    suspend fun run() {
        var error: String? = null
        val outcome = viewModel.balancerRepository.runInDispatcher(
            AcceptAccountInvitationAction (viewModel.balancerRepository, teamSlug, email, code)
        )
        when (outcome) {
            is OutcomeError -> {
                error = outcome.error.message
            }
            is OutcomeSuccess -> {
                viewModel.router.navigateTo(destination = Destination.AuthSync())
            }
        }
        // Runs after either branch, so loading always ends; on success error stays null, which
        // clears any earlier message.
        viewModel.uiState.update { it.copy(loading = false, error = error) }
    }

}
