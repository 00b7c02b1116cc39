/*
 * Turns edits of the query field into model search requests. snapshotFlow emits each new field
 * value. For each one, the holder's pending search job is cancelled, and a ModelQueryUpdater job
 * is launched in the given scope and stored as searchJob. collect suspends until its caller is
 * cancelled.
 */
package app.prescription.documents

import fr.syvator.app.domain.entities.search.PrescriptionSearchModelRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.text.input.TextFieldValue

class RxSelDocsModelStateCollector(
    private val queryState: MutableState<TextFieldValue>,
    private val viewModel: RxSelDocsModelTabViewModel,
) {
    suspend fun collect(scope: CoroutineScope) {
        // The inner block only launches and returns, so collectLatest has little to cancel. Older
        // searches are stopped through searchJob instead.
        snapshotFlow { queryState.value }.collectLatest { value ->
            SearchQueryCollector(viewModel, scope).collect(value.text)
        }
    }

    private class SearchQueryCollector(
        private val viewModel: RxSelDocsModelTabViewModel,
        private val scope: CoroutineScope,
    ) {
        fun collect(query: String) {
            val holder = viewModel.searchRequestHolder
            // A new query always cancels the pending search job
            holder.searchJob?.cancel()
            val state: PrescriptionSearchModelRequest = holder.requestState.value
            // Cursor or selection changes keep the same text, so no job starts and only the cancel
            // takes effect. Clearing the field gives "", which differs from a null name, so a job
            // is still launched.
            if (state.filters.name != query) {
                holder.searchJob = scope.launch { ModelQueryUpdater(holder, query).run() }
            }
        }
    }
}
