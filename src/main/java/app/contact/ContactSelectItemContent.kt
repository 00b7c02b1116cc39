/*
 * Renders the user row for one lazy list slot, with a selection handler built from the theme
 * state, the callback and the colors.
 */
package app.contact

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import fr.syvator.app.ui.contact.ContactAddViewModel
import fr.syvator.app.ui.contact.ContactUserRow
import fr.syvator.app.ui.contact.SearchSubmitHandler
import t1.k_2

internal class ContactSelectItemContent(

    private val items: List<ContactAddViewModel.State.UserItem>,
    private val onSelect: (ContactAddViewModel.State.UserItem) -> Unit,
    private val colors: k_2,
    private val fieldTheme: MutableState<Int?>
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        val item = items[index]
        // The handler does not depend on the item, so each slot builds it once and rebuilds it
        // only when the callback, the colors or the theme state object changes.
        val onSelect = remember(onSelect, colors, fieldTheme) {
            SearchSubmitHandler(fieldTheme, onSelect, colors)
        }
        ContactUserRow(item, onSelect)
    }
}
