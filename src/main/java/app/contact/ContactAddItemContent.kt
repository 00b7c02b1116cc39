/*
 * Renders the channel card for one lazy list slot, pairing the item at that index with a
 * remembered toggle handler and the selection callback.
 */
package app.contact

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import fr.syvator.app.ui.contact.ChanCard
import fr.syvator.app.ui.contact.ContactAddViewModel
import fr.syvator.app.ui.contact.SlugToggleHandler

internal class ContactAddItemContent(
    private val items: List<ContactAddViewModel.State.ChanItem>,
    private val content: (ContactAddViewModel.State.ChanItem, Boolean) -> Unit,
    private val onSelect: (ContactAddViewModel.State.ChanItem) -> Unit
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // The index must be within items; an out-of-range index throws.
        val item = items[index]
        // Keyed on content and item, so recomposition reuses the handler until either of them
        // changes.
        val itemCallback = remember(content, item) { SlugToggleHandler(content, item) }
        ChanCard(item, itemCallback, onSelect)
    }
}
