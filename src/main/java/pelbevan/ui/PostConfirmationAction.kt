/*
 * Confirms one action on the server with the view model's team and chan slugs. If the call fails,
 * it writes a snackbar event built from the error into the view model's uploadUri flow. In every
 * case it then removes the slug from the loading set.
 */
package pelbevan.ui

import app.ui2.toSnackBarEvent
import kotlinx.coroutines.flow.update
import results.Outcome

/**
 * Posts the confirmation of an action, shows an error on failure and clears its loading state.
 */
class PostConfirmationAction(
    private val slug: ItemSlug,
    private val viewModel: PelbeVanSummaryViewModel,
) {
    suspend operator fun invoke() {
        when (
            val result = viewModel.pelbeVanRepository.postActionConfirmation(
                viewModel.teamSlug,
                viewModel.chanSlug,
                slug,
            )
        ) {
            is Outcome.OutcomeError -> viewModel.uploadUri.update {
                result.error.showError.toSnackBarEvent()
            }

            is Outcome.OutcomeSuccess -> Unit
        }

        // Runs after success and failure alike, so the confirm button is re-enabled either way.
        // Removing a slug that is not in the set leaves it unchanged.
        viewModel.uiState.update {
            it.copy(
                isActionLoading = it.isActionLoading - slug
            )
        }
    }
}
