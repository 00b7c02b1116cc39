/*
 * Connects external signals and Compose state to the prescription home view model by launching
 * four independent coroutines in the caller's scope. Each call launches a fresh set of collectors,
 * so calling it twice duplicates every one.
 */
package app.prescription.home

import androidx.compose.runtime.snapshotFlow
import app.storage.Destination
import app.storage.SearchListInvalidationBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PrescriptionHomeStateCollector(
    private val stateHolder: SearchListInvalidationBus,
    private val viewModel: PrescriptionHomeViewModel,
) {
    fun collect(scope: CoroutineScope) {
        with(viewModel) {
            scope.launch {
                // Destinations other than the two prescription lists are ignored.
                stateHolder.invalidations.collect { value ->
                    if (value == Destination.PrescriptionsDrafts)
                        draftSearch.resetSearch()
                    else if (value == Destination.PrescriptionsHistory)
                        historySearch.resetSearch()
                }
            }

            scope.launch {
                // snapshotFlow emits each time draftsSearchRequest changes to a different value.
                // collectLatest cancels a searchDrafts call that is still running, so only the
                // newest request completes.
                snapshotFlow { draftsSearchRequest }
                    .collectLatest(viewModel::searchDrafts)
            }
            scope.launch {
                // Same pattern as the drafts search, applied to the history request.
                snapshotFlow { historySearchRequest }
                    .collectLatest(viewModel::searchHistory)
            }

            scope.launch {
                // Only the draft tab's loading flag changes. update retries its copy against the
                // latest state, so concurrent writers are not lost.
                sessionDataSource.loading(team)
                    .collect { loading -> uiState.update { state -> state.copy(draft = state.draft.copy(loading = loading)) }
                    }
            }
        }
    }
}
