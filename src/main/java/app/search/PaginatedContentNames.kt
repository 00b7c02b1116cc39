package app.search

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable

/**
 * [PaginatedContent] under the argument names VidalIndicationContent gives it: [itemsCount] rows,
 * [loadMore] for the next page, [innerPadding] as the list's content padding.
 */
@Composable
fun PaginatedContent(
    itemsCount: Int,
    loadMore: () -> Unit,
    innerPadding: PaddingValues,
    content: LazyListScope.() -> Unit,
) {
    PaginatedContent(itemCount = itemsCount, loadNextPage = loadMore, contentPadding = innerPadding, content = content)
}
