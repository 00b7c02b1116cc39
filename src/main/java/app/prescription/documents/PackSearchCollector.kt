/*
 * Runs one pack search for the view model's team and writes the result into its state. On error it
 * clears loading and publishes a snackbar event built from the error message. On success it stores
 * the page count, replaces or extends the results, and recomputes hasNextPage.
 */
package app.prescription.documents

import fr.syvator.app.domain.entities.search.PrescriptionSearchPackRequest
import results.Outcome
import app.ui2.PlSnackbarEvent
import app.ui2.FormValidity
import kotlinx.coroutines.flow.update

internal suspend fun RxSelDocsPackTabViewModel.collectPackSearch(request: PrescriptionSearchPackRequest) {
    val outcome = prescriptionRepository.searchPacks(
        team = team,
        request = request,
    )
    when (outcome) {
        is Outcome.OutcomeError -> {
            uiState.update { it.copy(loading = false) }
            val cause = outcome.error.errorMessage()
            // When the error has no message the event is null, and that null is what gets
            // published.
            val event = cause?.let {
                PlSnackbarEvent(
                    message = cause,
                    tag = "search-api-error",
                    style = FormValidity.Error,
                )
            }
            selectedTagsState.value = event
        }
        is Outcome.OutcomeSuccess -> {
            val packs = outcome.data
            searchState.totalPages.set(packs.nbPages)
            // Page 1 replaces the list and later pages are appended. With nbPages 3, page 2 adds
            // its results to those of page 1 and leaves hasNextPage true, and page 3 sets it to
            // false.
            if (packs.page == 1) {
                scope.update { packs.results }
            } else {
                scope.update { it + packs.results }
            }
            uiState.update { it.copy(loading = false, hasNextPage = packs.page < packs.nbPages) }
        }
    }
}
