package fr.syvator.app.ui.team.profession

import fr.syvator.app.domain.entities.AccountUserDetailRequest
import fr.syvator.app.domain.entities.FullUser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import results.Outcome

/**
 * Clears the old error and starts at most one save at a time on the given scope.
 */
internal class SaveCoroutine(
    private val viewModel: TeamSettingsProfessionalInformationDirectoryViewModel,
    private val user: FullUser,
    private val request: AccountUserDetailRequest
) {
    private class SaveRequestCoroutine(
        private val viewModel: TeamSettingsProfessionalInformationDirectoryViewModel,
        private val user: FullUser,
        private val request: AccountUserDetailRequest
    ) {
        /**
         * Disables both controls while the request runs, then re-enables them whether it succeeded
         * or failed.
         */
        suspend operator fun invoke() {
            viewModel.setOrganizationButtonEnabled(false)
            viewModel.setProfessionGroupEnabled(false)

            val result = viewModel.balancerRepository.editAccountUserDetails(
                viewModel.userSlug,
                user.slug,
                request,
            )

            // Every outcome is published, including success, so observers of professionResult see
            // each finished save.
            viewModel.uiState.update {
                it.copy(professionResult = result)
            }

            viewModel.setOrganizationButtonEnabled(true)
            viewModel.setProfessionGroupEnabled(true)

            when (result) {
                is Outcome.OutcomeError -> {
                    // An error without a message leaves the snackbar empty.
                    result.errorMessage?.let { error ->
                        viewModel.uiState.update { it.copy(snackError = error) }
                    }
                }

                is Outcome.OutcomeSuccess -> {}
            }

        }
    }

    operator fun invoke(scope: CoroutineScope) {
        viewModel.uiState.update {
            it.copy(snackError = null)
        }

        // A call made while a save is still running is dropped, though the snackbar error above is
        // still cleared.
        if (viewModel.job?.isActive != true) {
            viewModel.job = scope.launch {
                SaveRequestCoroutine(viewModel, user, request).invoke()
            }
        }
    }
}
