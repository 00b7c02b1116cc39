/*
 * Searches prescription series for the draft tab through the view model's repository and team and
 * writes the outcome into the view model's draft state: a failure ends loading and may send a
 * snackbar, a success stores the page count and results.
 */
package app.prescription.home

import results.Outcome
import app.ui2.PlSnackbarEvent
import fr.syvator.app.domain.entities.search.PrescriptionSearchSerieRequest
import kotlinx.coroutines.flow.update

class SearchDraftsCoroutine(
    val viewModel: PrescriptionHomeViewModel,
    private val request: PrescriptionSearchSerieRequest
) {
    suspend fun searchDrafts() {
        val result = viewModel.prescriptionRepository.prescriptionSeriesSearch(
            teamId = viewModel.team,
            request = request
        )
        when(result) {
            is Outcome.OutcomeError -> {
                // Loading is cleared before the message check, so an error without a message still
                // ends the loading state.
                viewModel.uiState.update { uiState ->
                    uiState.copy(
                        draft = uiState.draft.copy(
                            loading = false
                        )
                    )
                }
                result.error.errorMessage()?.also { message ->
                    viewModel.sendEvent(
                        PlSnackbarEvent(
                            message = message,
                            tag = "search-api-error"
                        )
                    )
                }
            }
            is Outcome.OutcomeSuccess -> {
                result.data.also { listResponse ->
                    viewModel.draftSearch.maxPage.set(listResponse.nbPages)
                    // Page 1 replaces the list, so a fresh search drops old results; a later page
                    // appends, e.g. 20 held plus 20 from page 2 gives 40.
                    if(listResponse.page == 1) {
                        viewModel.draftSeries.value = listResponse.results
                    } else {
                        viewModel.draftSeries.update { oldValue ->
                            oldValue + listResponse.results
                        }
                    }
                    // Page 2 of 3 gives hasNextPage true, page 3 of 3 false, so loading more stops
                    // after the last page.
                    viewModel.uiState.update { uiState ->
                        uiState.copy(
                            draft = uiState.draft.copy(
                                loading = false,
                                hasNextPage = listResponse.page < listResponse.nbPages
                            )
                        )
                    }
                }
            }
        }
    }
}
