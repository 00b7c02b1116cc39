/*
 * Feeds the query field into the search request: snapshotFlow observes queryState, consecutive
 * equal values are dropped, and a value is forwarded only after 250 ms without change.
 */
package app.ui.search

import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged

class DebouncedSearchUpdate(private val viewModel: SlRequestViewModel) {
    suspend fun collect() {
        snapshotFlow {
            viewModel.queryState.value
        }
            .distinctUntilChanged()
            .debounce(250)
            .collect(SearchProfileCollector(viewModel))
    }

    private class SearchProfileCollector(private val viewModel: SlRequestViewModel) :
        FlowCollector<TextFieldValue> {
        /**
         * Equality covers selection too, so a cursor move alone may resend unchanged text.
         */
        override suspend fun emit(value: TextFieldValue) {
            viewModel.searchRequestHolder.setQuery(value.text)
        }

    }
}
