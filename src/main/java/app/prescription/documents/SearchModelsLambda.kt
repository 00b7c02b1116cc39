/*
 * Runs one model search for the view model's team and writes the outcome back into the view
 * model's shared state. On failure it clears loading and posts a snackbar event. On success it
 * stores the page count, merges the results into the list and works out whether another page
 * exists.
 */
package app.prescription.documents

import fr.syvator.app.domain.entities.search.PrescriptionSearchModelRequest
import results.Outcome
import app.ui2.createSnackbarEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class SearchModelsLambda(
    private val viewModel: RxSelDocsModelTabViewModel,
    private val request: fr.syvator.app.domain.entities.search.PrescriptionSearchModelRequest,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (val outcome = viewModel.prescriptionRepository.searchModel(viewModel.teamId, request)) {
            is Outcome.OutcomeError -> {
                viewModel.uiState.update { it.copy(loading = false) }
                // The event carries the search-api-error tag, the same tag SearchErrorRetry checks
                // before it retries. The list and page count stay unchanged on this path.
                viewModel.selectedModelSlug.value =
                    createSnackbarEvent(
                        outcome.error.message,
                        tag = "search-api-error",
                    )
            }
            is Outcome.OutcomeSuccess -> {
                val result = outcome.data
                viewModel.searchRequestHolder.nbPages.set(result.nbPages)
                viewModel.loadingState.update {
                    // Page 1 replaces the list. Any other page is joined to the current list with
                    // the new results placed after.
                    if (result.page == 1) result.results else it + result.results
                }
                viewModel.uiState.update {
                    // For example, page 2 of 3 gives true, and page 3 of 3 or page 1 of 1 gives
                    // false.
                    it.copy(loading = false, hasNextPage = result.page < result.nbPages)
                }
            }
        }
    }
}
