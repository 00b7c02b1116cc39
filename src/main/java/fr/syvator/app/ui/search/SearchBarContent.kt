/*
 * Renders the search screen body as a SearchField whose content slot shows the results list, with
 * the scaffold padding applied to the field. The text, results and list states are handed in
 * through the constructor and only read or forwarded here. Each edit goes to a SearchCallbacks
 * built from the activity and the search source.
 */
package fr.syvator.app.ui.search

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import app.search.SearchField
import app.ui.search.SearchCallbacks
import androidx.compose.runtime.State

    class SearchBarContent(
    private val textState: MutableState<TextFieldValue>,
    private val resultsState: State<SearchViewModel.UiState>,
    private val lazyListState: LazyListState,
    private val activity: SelectableSearchActivity,
    private val searchState: SearchSource<*>
) : (@Composable (PaddingValues) -> Unit) {

    @Composable
    override operator fun invoke(
        paddingValues: PaddingValues
    ) {
        SearchField(
            textState, searchState.placeholder, content = { SearchResultsList(lazyListState, resultsState, activity)() },
            modifier = Modifier.padding(paddingValues),
            onChange = remember(activity, searchState) {
                val callbacks = SearchCallbacks(0, activity, searchState)
                val onChange: (TextFieldValue) -> Unit = { value -> callbacks(value) }
                onChange
            },
        )
    }
}
