/*
 * Saves a team account user's details through the balancer API, as a suspend function of a
 * caller-supplied scope. invoke clears any earlier snack error, then launches a save only when the
 * view model's job is missing or no longer active, so calls made while a save runs start nothing
 * new. The inner coroutine disables the organization button and the profession group during the
 * request. It then stores the outcome as professionResult, re-enables both, and shows a failure's
 * message as a snack error when that message is non-null.
 */
package fr.syvator.app.ui.team.profession

import fr.syvator.app.domain.entities.AccountUserDetailRequest
import fr.syvator.app.domain.entities.FullUser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import results.Outcome

internal class SaveCoroutine(
    private val viewModel: ProfessionViewModel,
    private val user: FullUser,
    private val request: AccountUserDetailRequest
) : suspend (CoroutineScope) -> Unit {
    private class SaveRequestCoroutine(
        private val viewModel: ProfessionViewModel,
        private val user: FullUser,
        private val request: AccountUserDetailRequest
    ) {
        suspend operator fun invoke() {
            ProfessionViewModel.setOrganizationButtonEnabled(viewModel, false)
            ProfessionViewModel.setProfessionGroupEnabled(viewModel, false)

            val result = viewModel.balancerRepository.runInDispatcher {
                viewModel.balancerRepository.balancerApi.updateTeamAccountUser(
                    viewModel.userSlug,
                    user.slug,
                    request,
                )
            }

            viewModel.uiState.update {
                it.copy(professionResult = result)
            }

            // Both are re-enabled whether the request succeeded or failed, so the user can try
            // again.
            ProfessionViewModel.setOrganizationButtonEnabled(viewModel, true)
            ProfessionViewModel.setProfessionGroupEnabled(viewModel, true)

            when (result) {
                is Outcome.OutcomeError -> {
                    result.errorMessage?.let { error ->
                        viewModel.uiState.update { it.copy(snackError = error) }
                    }
                }

                is Outcome.OutcomeSuccess<*> -> {}
            }

        }
    }

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.uiState.update {
            it.copy(snackError = null)
        }

        if (viewModel.job?.isActive != true) {
            viewModel.job = scope.launch {
                SaveRequestCoroutine(viewModel, user, request).invoke()
            }
        }
    }
}
