/*
 * Builds the item content for a lazy list of report items and draws each item as a full-width
 * MineDexSurface wired to the click and attachment callbacks.
 */
package app.minedex

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import fr.syvator.app.domain.entities.BaseAttachment
import fr.syvator.app.ui.chat.module.minedex.MineDexAction
import fr.syvator.app.ui.chat.module.minedex.MineDexSurface
import fr.syvator.app.ui.chat.module.minedex.MineDexUiState

/**
 * itemIndex must lie within items; an index past the end throws IndexOutOfBoundsException.
 */
fun ReportListItemContent(
    items: List<MineDexUiState.MineDexReportItem>,
    onItemClick: (MineDexAction) -> Unit,
    onItemAction: (BaseAttachment) -> Unit
): @Composable LazyItemScope.(Int) -> Unit = { itemIndex ->
    MineDexSurface(items[itemIndex], Modifier.fillMaxWidth(), onItemClick, onItemAction)
}
