package app.search

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.text.StringResource
import app.ui.search.ListItem

/** The pieces of a search list screen (SearchListScreen). */
object SearchListComponents {

    /**
     * The [items] in [listState], each drawn by [itemContent] or else by [listStyle], with the
     * list style's dividers; under them the load-next-page button while [hasNextPage] and nothing
     * loads, a progress indicator while [isLoading], or [emptyText] (the default empty text when
     * null) once a finished search found nothing; [header] first and [footer] last. Nearing the
     * end of the list asks for the next page through [loadNextPage].
     */
    @Composable
    fun SearchResultList(
        items: List<ListItem>,
        isLoading: Boolean,
        hasNextPage: Boolean,
        loadNextPage: () -> Unit,
        modifier: Modifier = Modifier,
        listState: LazyListState,
        contentPadding: PaddingValues,
        emptyText: StringResource?,
        listStyle: SearchListStyle,
        itemContent: (@Composable LazyItemScope.(Int, ListItem) -> Unit)?,
        header: (@Composable () -> Unit)?,
        footer: (@Composable () -> Unit)?,
    ) {
        PaginatedContent(items.size, loadNextPage, modifier, listState, contentPadding, header) {
            itemsIndexed(items) { index, item ->
                if (itemContent != null) {
                    itemContent(index, item)
                } else {
                    with(listStyle) { Row(index, item) }
                }
                if (listStyle.displayItemDivider && index < items.lastIndex) {
                    HorizontalDivider()
                }
            }
            addSearchResultItems(isLoading, hasNextPage, items.isEmpty(), emptyText, loadNextPage)
            if (footer != null) {
                item { footer() }
            }
        }
    }
}
