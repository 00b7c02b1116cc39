package searchlist

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.search.SearchScaffold
import app.ui.search.ListItem
import app.ui.search.SearchListViewModel

/**
 * A search list under [content] as its floating action button: the project's search list
 * (app.search.searchListContent: search field, sort and filters, next pages) inside the
 * scaffold's padding, each row drawn by [listItem] in its lazy-list item's scope with its index.
 */
@Composable
fun searchListContent(
    viewModel: SearchListViewModel,
    content: @Composable () -> Unit,
    listItem: @Composable (LazyItemScope, Int, ListItem) -> Unit,
) {
    SearchScaffold.Scaffold(fabContent = content) { padding ->
        app.search.searchListContent(viewModel, contentPadding = padding, resultItem = listItem)
    }
}
