package fr.syvator.app.ui.auth

import app.datasource2.SsoLoginSession
import fr.syvator.app.domain.entities.SsoActionRequest

import kotlinx.coroutines.flow.update

import results.AppError
import results.Outcome

/**
 * Submits the SSO action of a login session and stores the resulting error, if any, in the UI state.
 */
internal class SubmitLoginSessionQueryCoroutine(
    private val viewModel: AuthViewModel,
    private val loginSession: SsoLoginSession,
    private val request: SsoActionRequest,
) {
    suspend fun submit() {
        // The error stays null on success, so the update below also clears an earlier error.
        var error: AppError? = null
        when (
            val result = viewModel.externalSsoRepository.performSsoAction(
                loginSession.provider,
                request
            )
        ) {
            is Outcome.OutcomeSuccess -> {
                // do nothing
            }

            is Outcome.OutcomeError -> {
                error = result.error
            }
        }
        // Loading is cleared on both outcomes.
        viewModel.uiState.update {
            it.copy(loading = false, error = error)
        }
    }
}
