/*
 * Collects a flow derived from the search field state through QueryEmitter for as long as the
 * calling coroutine runs. Each emitted value cancels the search stored in packsState.searchJob and
 * may start a new one, so at most one search is tracked there.
 */
package app.prescription.documents

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import fr.syvator.app.domain.entities.search.PrescriptionSearchPackRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the pack tab's search field and restarts the pack search whenever
 * the typed query differs from the current filter name.
 */
class PackTabStateCollector(
    val scope: MutableState<TextFieldValue>,
    val viewModel: RxSelDocsPackTabViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val stateFlow = f0.g_2.n(fo.h0_2.m(FetchRequestFlow(0, scope)))
        val collector = QueryEmitter(viewModel, coroutineScope)
        stateFlow.collect(collector)
    }

    private class QueryEmitter(
        private val viewModel: RxSelDocsPackTabViewModel,
        private val scope: CoroutineScope,
    ) : FlowCollector<TextFieldValue> {
        override suspend fun emit(value: TextFieldValue) {
            val packs = viewModel.packsState
            val query = value.text
            // Any running search is cancelled first; a new one is started and stored in searchJob
            // only when the text differs from the current filter name, e.g. "abc" against name
            // "abc" starts nothing.
            packs.searchJob?.cancel(null)
            if ((packs.searchRequest.value as PrescriptionSearchPackRequest).filters.name != query) {
                packs.searchJob = od.b_2.g(scope, null, PackQuerySearch(packs, query, null), 3)
            }
        }
    }
}
