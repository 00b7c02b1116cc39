/*
 * Joins a team by slug and code on the same dispatcher path as the invitation job: a failure's
 * message becomes the UI error, while success navigates to the sync destination.
 */
package fr.syvator.app.ui.register

import kotlinx.coroutines.flow.update
import app.navigation2.Destination
import app.repository.JoinPublicTeamLambda
import repository.runInDispatcher
import results.Outcome.OutcomeError
import results.Outcome.OutcomeSuccess

class JoinPublicTeamJob (
    private val viewModel: RegisterConnectedViewModel,
    private val teamSlug: String,
    private val code: String,
) {

    suspend fun run() {
        val outcome = viewModel.balancerRepository.runInDispatcher(
            JoinPublicTeamLambda (
                teamSlug = teamSlug,
                code = code,
                registerRepository = viewModel.balancerRepository,
            )
        )
        var error: String? = null
        when (outcome) {
            is OutcomeError -> {
                error = outcome.error.message
            }
            is OutcomeSuccess -> {
                viewModel.router.navigateTo(destination = Destination.AuthSync())
            }
        }
        // Reached on both outcomes, so loading is cleared once the call returns, and a success
        // resets error to null.
        viewModel.uiState.update { it.copy(loading = false, error = error) }
    }

}
