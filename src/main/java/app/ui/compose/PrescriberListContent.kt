/*
 * Fills a lazy list for prescriber search. A header row with the query, the loading flag and the
 * retry callback is always added, and result rows follow only once isLoading is false.
 */
package app.ui.compose

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import fr.syvator.app.domain.entities.PrescriberFormatted
import app.team.directory.PrescriberCard as PrescriberResultItem
import app.ui.compose.RegisterComposables.noHealthcareProfessionalFoundLambda as NullKeyLambda

class PrescriberListContent(
    private val isLoading: Boolean,
    private val items: List<PrescriberFormatted>,
    private val query: String,
    private val onRetry: () -> Unit,
    private val onSelect: (PrescriberFormatted) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item {
            PrescriberHeaderItem(
                onRetry = onRetry,
                query = query,
                isLoading = isLoading
            )
        }
        if (!isLoading) {
            // When loading is done and items is empty, the empty-result row is added here. The
            // items(items) call below then adds nothing, so the list shows the header plus this
            // one row.
            if (items.isEmpty()) {
                lazyColumn.item { NullKeyLambda() }
            }
            lazyColumn.items(items) {
                PrescriberResultItem(prescriber = it, onSelect = onSelect)
            }
        }
    }
}
