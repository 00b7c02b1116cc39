/*
 * Fills a lazy list with the shared files rows: an empty-state item when data is empty, then one
 * row per element. FileItemsContent draws each row, using the refresh, click, clipboard, loading
 * and action settings passed through.
 */
package app.ui.sharedfiles

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.platform.ClipboardManager
import fr.syvator.app.ui.sharedfiles.SharedFilesDetailsViewModel.SharedFilesTaggedGuest

internal class SharedFilesLazyListBuilder(
    private val onRefresh: () -> Unit,
    private val onItemClick: ((Int) -> Unit)?,
    private val data: List<*>,
    private val clipboardManager: ClipboardManager,
    private val isLoading: Boolean,
    private val showActions: Boolean
) : (LazyListScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyListScope) {
        // With zero elements the items call below adds no rows, so only the empty state shows.
        if (data.isEmpty()) {
            scope.item {
                SharedFilesEmptyState()
            }
        }
        scope.items(
            count = data.size,
            contentType = { index -> NullResultLambda().invoke(data[index]) },
            // The rows are the guest list's: a row whose element is no guest throws when drawn.
            itemContent = FileItemsContent(onRefresh, onItemClick, data as List<SharedFilesTaggedGuest>, clipboardManager, isLoading, showActions).content
        )
    }
}
