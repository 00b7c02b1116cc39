package app.conference

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ui.search.ListItem

// Item content of the search list: recurrence items are shown with RecurrenceItem.
class SearchListItemContent(
    val onItemClick: (VcCreationEvent) -> Unit
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int, item: ListItem) {
            // Items of any other type produce no content.
            if (item is ListItem.VcRecurrenceItem) {
                // The callback is rebuilt only when onItemClick or the item changed.
                val cb = remember(onItemClick, item) { SwitchingProvider(0, onItemClick, item) }
                // Clicking issues DeleteRecurrence with this item's recurrence slug.
                RecurrenceItem(item, cb as () -> Unit)
            }
    }
}
