package dm

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

/**
 * Calls [loadNextPage] once the last visible item of [state] comes within [threshold] items of
 * the end of the [itemCount] loaded ones; again only after the list has grown or moved away.
 */
@Composable
fun PaginationEffect(
    state: LazyListState,
    itemCount: Int,
    threshold: Int,
    loadNextPage: () -> Unit,
) {
    val currentLoadNextPage by rememberUpdatedState(loadNextPage)
    val reachedEnd by remember(state, itemCount, threshold) {
        derivedStateOf {
            val lastVisible = state.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: return@derivedStateOf false
            itemCount > 0 && lastVisible >= itemCount - 1 - threshold
        }
    }
    LaunchedEffect(state, itemCount, threshold) {
        snapshotFlow { reachedEnd }
            .distinctUntilChanged()
            .filter { it }
            .collect { currentLoadNextPage() }
    }
}
