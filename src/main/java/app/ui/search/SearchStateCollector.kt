/*
 * Starts a search whenever the view model's request changes while loadingState is true. The
 * request and the flag are merged; while the flag is false the pair maps to null and is filtered
 * out, and distinctUntilChanged then skips a request equal to the last one passed on, even after
 * the flag turns off and on again.
 */
package app.ui.search

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.viewModelScope
import fr.syvator.app.domain.entities.search.request.SlRequest
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class SearchStateCollector(
    private val viewModel: SlRequestViewModel,
    private val loadingState: MutableState<Boolean>,
) {

    suspend fun collect() {
        val requestFlow = snapshotFlow { viewModel.searchRequestHolder.request }
        val loadingFlow = snapshotFlow { loadingState.value }

        requestFlow
            .combine(loadingFlow) { request, shouldFilter ->
                if (shouldFilter) request else null
            }
            .filterNotNull()
            .distinctUntilChanged()
            .collect(SearchRequestCollector(viewModel))
    }

    private class SearchRequestCollector(
        private val viewModel: SlRequestViewModel,
    ) : FlowCollector<SlRequest<*, *>> {
        override suspend fun emit(value: SlRequest<*, *>) {
            // Cancelling first leaves only the newest request's search running; the job lives in
            // viewModelScope, not in the collector's coroutine.
            viewModel.searchJob?.cancel()
            viewModel.isRefreshing.value = true
            viewModel.searchJob = viewModel.viewModelScope.launch {
                SlRequestSearchCoroutine(viewModel = viewModel, request = value).run()
            }
        }
    }
}
