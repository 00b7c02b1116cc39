package app.ui.sharedfiles

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.platform.ClipboardManager

internal class SharedFilesLazyListBuilder(
    private val onRefresh: () -> Unit,
    private val onItemClick: ((Int) -> Unit)?,
    private val data: List<*>,
    private val clipboardManager: ClipboardManager,
    private val isLoading: Boolean,
    private val showActions: Boolean
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The empty-state item is added on top of items with count 0, so an empty list shows only
        // the empty state.
        if (data.isEmpty()) {
            scope.item {
                SharedFilesEmptyState()
            }
        }
        scope.items(
            count = data.size,
            contentType = { index -> NullResultLambda().invoke(data[index]) },
            itemContent = SharedFileItemContent(onRefresh, onItemClick, data, clipboardManager, isLoading, showActions)
        )
    }
}
