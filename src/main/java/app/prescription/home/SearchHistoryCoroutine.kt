/*
 * Does for the history tab what SearchDraftsCoroutine does for drafts: one repository search for
 * the view model's team, with errors and results written into the history tab state, historySeries
 * and historySearch.
 */
package app.prescription.home

import results.Outcome
import app.ui2.PlSnackbarEvent
import fr.syvator.app.domain.entities.search.PrescriptionSearchSerieRequest
import kotlinx.coroutines.flow.update

class SearchHistoryCoroutine(
    val viewModel: PrescriptionHomeViewModel,
    private val request: PrescriptionSearchSerieRequest
) {
    suspend fun searchHistory() {
        val result = viewModel.prescriptionRepository.prescriptionSeriesSearch(
            teamId = viewModel.team,
            request = request
        )
        when(result) {
            is Outcome.OutcomeError -> {
                // Clearing loading comes first, so the tab leaves its loading state even when the
                // error carries no message and no snackbar is sent.
                viewModel.uiState.update { uiState ->
                    uiState.copy(
                        history = uiState.history.copy(
                            loading = false
                        )
                    )
                }
                result.error.errorMessage()?.also { message ->
                    viewModel.sendEvent(
                        PlSnackbarEvent(
                            message = message,
                            tag = "history-search-api-error"
                        )
                    )
                }
            }
            is Outcome.OutcomeSuccess -> {
                result.data.also { listResponse ->
                    viewModel.historySearch.maxPage.set(listResponse.nbPages)
                    // A page-1 response replaces historySeries, for instance after a new query;
                    // later pages append, so 15 held plus 15 from page 2 gives 30.
                    if(listResponse.page == 1) {
                        viewModel.historySeries.value = listResponse.results
                    } else {
                        viewModel.historySeries.update { oldValue ->
                            oldValue + listResponse.results
                        }
                    }
                    // hasNextPage compares the returned page with nbPages: page 1 of 1 gives
                    // false, page 1 of 4 gives true.
                    viewModel.uiState.update { uiState ->
                        uiState.copy(
                            history = uiState.history.copy(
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
