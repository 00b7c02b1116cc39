package designsystem

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.search.LocalSearchListItem
import app.search.SearchListConfiguration
import app.search.SearchListItems
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Modifier
import app.ui.search.SearchListViewModel
import app.ui.search.ListItem

/**
 * The search list's body: the view model's items drawn by [SearchListItems] (which asks for the next
 * page near the end), one row each drawn by [item] (given the row's index and item) inside
 * [contentPadding].
 */
@Composable
fun SearchListScaffoldV2(
    viewModel: SearchListViewModel,
    contentPadding: PaddingValues,
    item: @Composable (Int, ListItem) -> Unit,
) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val items = viewModel.collectItems()
    SearchListItems(
        viewModel,
        SearchListConfiguration(),
        rememberLazyListState(),
        contentPadding,
        null,
        null,
        { LocalSearchListItem.current?.let { listItem -> item(items.indexOf(listItem), listItem) } },
        state,
    )
}

/**
 * [SearchListScaffoldV2] inside [modifier], the rows within [padding] (the shared files' list,
 * SharedFilesBodyContent).
 */
@Composable
fun SearchListScaffoldV2(
    viewModel: SearchListViewModel,
    modifier: Modifier,
    padding: PaddingValues,
    content: @Composable (Int, ListItem) -> Unit,
) {
    Box(modifier = modifier) {
        SearchListScaffoldV2(viewModel = viewModel, contentPadding = padding, item = content)
    }
}

/**
 * [SearchListScaffoldV2] under a [banner], each row drawn by [resultItem] in its lazy-list item's
 * scope with its index (the pain-care home, MineDexHomeContent).
 */
@Composable
fun SearchListScaffoldV2(
    viewModel: SearchListViewModel,
    contentPadding: PaddingValues,
    banner: @Composable () -> Unit,
    resultItem: @Composable LazyItemScope.(Int, ListItem) -> Unit,
) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    Column {
        banner()
        SearchListItems(viewModel, SearchListConfiguration(), rememberLazyListState(), contentPadding, null, null, {}, state, resultItem)
    }
}
