/*
 * Renders the pack tab's documents as a lazy list and attaches a pager that calls the view model's
 * loadNextPage. The list and the pager share one scroll state, so the pager follows the position
 * the user scrolls. Each row is built by RxDocItemContent.
 */
package app.prescription.documents

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import app.ui.paging.ProgressPager
import app.ui.scroll.rememberNestedScrollConnection
import fr.syvator.app.domain.entities.rx.PrescriptionDocumentRequest

/** Paged list content of the pack tab */
class PagedDocumentListContent(
    val listState : PaddingValues,
    val state: MutableState<RxSelDocsPackTabState>,
    val onSelect : (List<PrescriptionDocumentRequest.Document>) -> Unit,
    val viewModel: IRxSelDocsPackTabViewModel
) : @Composable (()->Unit) {

    @Composable
    override fun invoke() {
        // Remembered across recompositions, so the scroll position survives state updates and
        // stays the same object the pager reads.
        val listScrollState = rememberLazyListState()
        val nestedScrollConnection = rememberNestedScrollConnection()
        LazyColumn(
            modifier = Modifier.nestedScroll(nestedScrollConnection),
            state = listScrollState,
            contentPadding = listState,
        ) {
            // Read once per list build, so the row count and the rows' source come from the same
            // datasource value.
            val datasource = state.value.datasource
            items(
                datasource.size,
                itemContent = RxDocItemContent(
                    datasource,
                    onSelect,
                    viewModel,
                    state
                )
            )
        }

        // Pagination of the list above
        ProgressPager(
            state = listScrollState,
            itemsCount = state.value.datasource.size,
            hasNextPage = 0,
            onLoadNextPage = viewModel::loadNextPage,
        )
    }
}
