/*
 * Reads the shared paging UI state and passes its items, loading flag and next-page flag to
 * SearchListComponents.SearchResultList. The caller's list state, padding, refreshAction, list
 * style and slots go along with them.
 */
package app.search

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.text.StringResource
import app.ui.search.SearchListUiState
import app.ui.search.SearchListViewModel
import app.ui.chat.ChatDetailsActionReference

class SearchListScreen(
    val viewModel: SearchListViewModel,
    val options: SearchListOptions,
    val lazyListState: LazyListState,
    val padding: PaddingValues,
    val refreshAction: StringResource?,
    val headerSlot: @Composable () -> Unit,
    val footerSlot: @Composable () -> Unit,
    val pagingState: MutableState<SearchListUiState>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
            // The value reads happen inside invoke, so a change to pagingState recomposes this
            // call with the new items and flags.
            val state: State<SearchListUiState> = pagingState
            val items = state.value.items
            val isLoading = state.value.isLoading
            val hasNextPage = state.value.hasNextPage
            val viewModel = this.viewModel
            // Built from 1 and the view model, and remembered on the view model alone, so the same
            // refresh callback survives recompositions until the view model changes.
            val onRefresh = remember(viewModel) { ChatDetailsActionReference(1, viewModel) }
            val options = this.options
            SearchListComponents.SearchResultList(
                items,
                isLoading,
                hasNextPage,
                onRefresh,
                Modifier,
                lazyListState,
                padding,
                refreshAction,
                options.listStyle,
                null,
                headerSlot,
                footerSlot,
            )
    }
}
