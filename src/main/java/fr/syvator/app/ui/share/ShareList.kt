/*
 * Renders the search results as a lazily composed vertical list, with one ItemListItem per entry.
 */
package fr.syvator.app.ui.share

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun ItemList(
    list: List<ShareChatSelectViewModel.SearchItem>,
    onItemSelect: (ShareChatSelectViewModel.SearchItem) -> Unit,
    modifier: Modifier = Modifier
) {
    LazyColumn(
        modifier,
    ) {
        // Each row gets the same onItemSelect callback, and an empty list composes no rows.
        items(list) {
            ItemListItem(it, onItemSelect)
        }
    }
}
