package app.search

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambda
import app.ui.search.SearchListUiState
import app.ui.search.SearchListViewModel
import app.ui.chat.ChatDetailsActionReference

/**
 * Reads pagingState during composition, so any new value recomposes this lambda and passes fresh
 * items, loading and paging flags.
 */
class SearchListScreen(
    val viewModel: SearchListViewModel,
    val options: SearchListOptions,
    val lazyListState: d0.i0_2,
    val padding: c0.p1_2,
    val refreshAction: nk.a_2,
    val headerSlot: ComposableLambda,
    val footerSlot: ComposableLambda,
    val pagingState: MutableState<SearchListUiState>
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val state: State<SearchListUiState> = pagingState
            val items = state.value.items
            val isLoading = state.value.isLoading
            val hasNextPage = state.value.hasNextPage
            // onRefresh is remembered per viewModel instance. The same instance keeps the old
            // action, so SearchResultList receives an unchanged argument. A new instance builds a
            // new action.
            composer.startReplaceGroup(231248677)
            val viewModel = this.viewModel
            val invalid = composer.changedInstance(viewModel)
            var rememberedValue = composer.rememberedValue()
            if (invalid || rememberedValue == Composer.Empty) {
                rememberedValue = ChatDetailsActionReference(1, viewModel)
                composer.updateRememberedValue(rememberedValue)
            }
            @Suppress("UNCHECKED_CAST")
            val onRefresh = rememberedValue as () -> Unit
            composer.endReplaceGroup()
            val options = this.options
            SearchListComponents.SearchResultList(
                items,
                isLoading,
                hasNextPage,
                onRefresh,
                null,
                lazyListState,
                padding,
                refreshAction,
                options.listStyle,
                null,
                headerSlot,
                footerSlot,
                composer,
                0,
                0,
                16
            )
        }
    }
}
