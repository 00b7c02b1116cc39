package designsystem

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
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
