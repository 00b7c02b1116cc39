package fr.syvator.app.ui.vidal

import androidx.compose.foundation.layout.PaddingValues
import app.ui.vidal.VidalListContent
import androidx.compose.runtime.Composable
import app.search.PaginatedContent
import app.ui.vidal.VidalListState

/**
 * Renders the group entries first and the drug entries after them, in one paginated list that asks
 * for the next page through onEvent.
 */
@Composable
fun VidalIndicationContent(
    uiState: VidalListState,
    onEvent: (VidalPagingEvent) -> Unit,
    fragment: VidalIndicationFragment,
    innerPadding: PaddingValues,
) {
    // The count covers both lists, so PaginatedContent sees every row that the two items blocks
    // add.
    val itemsCount = uiState.groupDatasource.size + uiState.drugDatasource.size

    PaginatedContent(
        itemsCount = itemsCount,
        loadMore = { onEvent(VidalPagingEvent.LoadNextPage) },
        innerPadding = innerPadding,
    ) {
        // The rows: keyed group and drug rows, then the loading row, the next page or the empty state.
        VidalListContent(onEvent, fragment, uiState)(this)
    }
}
