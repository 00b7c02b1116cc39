package components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.Alignment

/**
 * A list of search results, one [itemContent] row each, with a progress row at the end while [isLoadingMore]. When
 * [canLoadMore], reaching the last row asks for the next page ([onLoadMore]), once per list size (app.ui.nav's
 * LocationSearchContent; the search screens' form over their own result items is
 * fr.syvator.app.ui.search.SearchResultsList).
 */
@Composable
fun <T> SearchResultsList(
    items: List<T>,
    isLoadingMore: Boolean,
    canLoadMore: Boolean,
    onLoadMore: () -> Unit,
    itemContent: @Composable (T) -> Unit,
) {
    val listState = rememberLazyListState()
    val lastVisible by remember(listState) {
        derivedStateOf { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
    }
    val reachedEnd = items.isNotEmpty() && lastVisible != null && lastVisible!! >= items.lastIndex
    LaunchedEffect(reachedEnd, items.size, canLoadMore) {
        if (reachedEnd && canLoadMore && !isLoadingMore) onLoadMore()
    }
    LazyColumn(state = listState) {
        items(items) { item -> itemContent(item) }
        if (isLoadingMore) {
            item {
                Box(Modifier.fillMaxWidth().padding(8.dp), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
            }
        }
    }
}
