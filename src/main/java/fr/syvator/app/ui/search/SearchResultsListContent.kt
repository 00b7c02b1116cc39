/*
 * Shows search results in a lazy column and asks for more when the end comes into view. The last
 * visible row index is read from the list's layout, compared with the last item index, and a keyed
 * effect then calls onLoadMore. A spinner row follows the items while a page is loading.
 */
package fr.syvator.app.ui.search

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.search.SearchResultItem

/**
 * A list of search results, one [itemContent] row each, with a progress row at the end while
 * [isLoadingMore]. When [canLoadMore], reaching the last row asks for the next page
 * ([onLoadMore]), once per list size.
 */
@Composable
fun SearchResultsList(
    items: List<SearchResultItem<*>>,
    isLoadingMore: Boolean,
    canLoadMore: Boolean,
    onLoadMore: () -> Unit,
    modifier: Modifier = Modifier,
    listState: LazyListState,
    itemContent: @Composable (LazyItemScope, Int, SearchResultItem<*>) -> Unit,
) {
    // derivedStateOf reports a change only when the last visible index changes, not on every
    // scroll frame.
    val lastVisible by remember(listState) {
        derivedStateOf { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
    }
    // With 20 items, lastIndex is 19, so the end is reached once row 19 shows. The spinner row, at
    // index 20, also counts. An empty list never reaches the end.
    val reachedEnd = items.isNotEmpty() && lastVisible != null && lastVisible!! >= items.lastIndex
    // The effect runs again when the list grows, so a new page that still fits on screen asks for
    // the next one. While the size stays the same, it does not call again.
    LaunchedEffect(reachedEnd, items.size, canLoadMore) {
        if (reachedEnd && canLoadMore && !isLoadingMore) onLoadMore()
    }
    LazyColumn(modifier = modifier, state = listState) {
        itemsIndexed(items) { index, item -> itemContent(this, index, item) }
        if (isLoadingMore) {
            item {
                Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
            }
        }
    }
}
