package fr.syvator.app.ui.patient

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import app.search.SearchScaffold
import app.ui.search.ListItem
import app.ui.search.SearchListViewModel

/**
 * The patients home: the search list's rows, drawn by [listItem] with the row's index, under
 * [content] as the floating action button.
 */
@Composable
fun searchListContent(
    viewModel: SearchListViewModel,
    content: @Composable () -> Unit,
    listItem: @Composable (LazyItemScope, Int, ListItem) -> Unit,
) {
    SearchScaffold.Scaffold(fabContent = content) { padding ->
        val items = viewModel.collectItems()
        LazyColumn(contentPadding = padding) {
            itemsIndexed(items) { index, item -> listItem(this, index, item) }
        }
    }
}
