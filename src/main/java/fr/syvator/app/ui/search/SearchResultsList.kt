/*
 * Wires the results state into a lazy list. Items and the loading flag come from the current
 * UiState, each row is drawn by SingleTypeSearchList, and scrolling uses the supplied list state.
 * Reading resultsState.value here makes the list recompose whenever that state changes.
 */
package fr.syvator.app.ui.search

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import callbacks.LoadMoreAction
import fr.syvator.app.ui.search.SearchResultsList as SearchResultsListComposable
import androidx.compose.runtime.State

class SearchResultsList(
    private val lazyListState: LazyListState,
    private val resultsState: State<SearchViewModel.UiState>,
    private val activity: SelectableSearchActivity
) : (@Composable () -> Unit) {

    @Composable
    override operator fun invoke() {
        SearchResultsListComposable(
            items = resultsState.value.dataSource,
            isLoadingMore = resultsState.value.isLoading,
            false,
            onLoadMore = remember {
                // remember has no keys, so this action is created once and kept for as long as
                // this call stays in the composition.
                LoadMoreAction(1)
            },
            modifier = Modifier.fillMaxSize(),
            listState = lazyListState,
            itemContent = { scope, index, item -> SingleTypeSearchList(activity)(scope, index, item) }
        )
    }
}
