package fr.syvator.app.ui.search

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State

/**
 * Lays out the search screen in a [Scaffold]: the search bar on top, the search content below.
 */
class SearchScreenContent(
    private val resultsState: MutableState<TextFieldValue>,
    private val pendingState: State<SearchViewModel.UiState>,
    private val listState: LazyListState,
    private val activity: SelectableSearchActivity,
    private val searchSource: SearchSource<*>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // One modifier is shared by the whole scaffold so it fills the screen.
        val contentModifier = Modifier.fillMaxSize()

        // The top bar holds the source's title and the back button; the search field with the
        // results under it (query, results, list state and source) fills the body.
        Scaffold(
            modifier = contentModifier,
            topBar = {
                SearchScaffoldContent2(searchSource, activity)()
            }
        ) {
            SearchBarContent(
                textState = resultsState,
                resultsState = pendingState,
                lazyListState = listState,
                activity = activity,
                searchState = searchSource
            )(it)
        }
    }
}
