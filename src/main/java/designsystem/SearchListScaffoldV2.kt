package designsystem

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.Modifier
import app.ui.search.SearchListViewModel
import app.ui.search.ListItem

/**
 * The search list's body: the view model's current items, one row each, drawn by [item] (given the
 * row's index and item) inside [contentPadding].
 */
@Composable
fun SearchListScaffoldV2(
    viewModel: SearchListViewModel,
    contentPadding: PaddingValues,
    item: @Composable (Int, ListItem) -> Unit,
) {
    val items = viewModel.collectItems()
    LazyColumn(contentPadding = contentPadding) {
        itemsIndexed(items) { index, listItem -> item(index, listItem) }
    }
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
