/*
 * Fills a LazyListScope in three steps. It hands a ModelTabHeader lambda to the scope, registers
 * one ModelTabRow per model in the current state, and appends PaginatedContent. The header and the
 * rows share the same view model and state holder, so they all reflect one RxSelDocsModelTabState.
 */
package app.prescription.documents

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import app.search.SearchScreenKt

class DocumentsLazyColumnContent(
    @JvmField val viewModel: RxSelDocsModelTabViewModel,
    @JvmField val onLoadMore: (Any?) -> Unit,
    @JvmField val stateHolder: MutableState<RxSelDocsModelTabState>,
    @JvmField val listState: State<*>,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val scope = value as LazyListScope
        val viewModel = this.viewModel
        val listState = this.listState
        val onLoadMore = this.onLoadMore
        val stateHolder = this.stateHolder
        val header = ModelTabHeader(viewModel, onLoadMore, stateHolder, listState)
        scope.a(composableLambdaInstance(-487884810, true, header))
        val list =
            stateHolder.value.models
        val itemCount = list.size
        val helper = ModelItemsList(list)
        val row = ModelTabRow(list, viewModel, stateHolder)
        // With a null key the rows are keyed by position, and ModelItemsList supplies their
        // content type.
        scope.items(itemCount, null, helper, composableLambdaInstance(-1091073711, true, row))
        // The pagination footer receives the loading flag, whether more pages exist, and whether
        // the models list is empty, and it calls loadNextPage when it needs more data.
        SearchScreenKt.PaginatedContent(
            scope,
            stateHolder.value.isLoadingMore,
            stateHolder.value.hasMorePages,
            stateHolder.value.models.isEmpty(),
            null,
            viewModel::loadNextPage,
        )
    }
}
