package app.forms

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.text.StringResource

/**
 * A list loaded page by page (the medical-share lists): one row per item of [items], drawn by
 * [itemContent]. Once its last row shows while [hasMore] and not [isLoading], [onNextPage] asks for
 * the next page; a progress row shows while a page loads, [emptyText] when no item came.
 */
@Composable
fun <T> PaginatedList(
    items: List<T>,
    isLoading: Boolean,
    hasMore: Boolean,
    onNextPage: () -> Unit,
    contentPadding: PaddingValues,
    emptyText: StringResource,
    itemContent: @Composable (T) -> Unit,
) {
    val listState = rememberLazyListState()
    val lastShown by remember {
        derivedStateOf {
            val info = listState.layoutInfo
            info.totalItemsCount == 0 || (info.visibleItemsInfo.lastOrNull()?.index ?: -1) >= info.totalItemsCount - 1
        }
    }
    val nextPage by rememberUpdatedState(onNextPage)
    LaunchedEffect(lastShown, hasMore, isLoading, items.size) {
        if (lastShown && hasMore && !isLoading) nextPage()
    }
    LazyColumn(state = listState, contentPadding = contentPadding) {
        items(items) { item -> itemContent(item) }
        if (isLoading) {
            item {
                Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
            }
        } else if (items.isEmpty()) {
            item { Text(emptyText.resolveComposable().orEmpty(), Modifier.padding(16.dp)) }
        }
    }
}
