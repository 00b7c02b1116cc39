/*
 * Fills a lazy list with one row per user item, drawn through ContactSelectItemContent. When there
 * are no users, it adds a single placeholder item instead.
 */
package app.contact

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import fr.syvator.app.ui.contact.ContactAddViewModel
import fr.syvator.app.ui.contact.ItemSlugPropertyReference
import t1.k_2

private class ContactListContent(
    private val items: List<ContactAddViewModel.State.UserItem>,
    private val itemBuilder: (ContactAddViewModel.State.UserItem) -> Unit,
    private val colors: k_2,
    private val fieldTheme: MutableState<Int?>
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        val itemContent = ContactSelectItemContent(items, itemBuilder, colors, fieldTheme)
        scope.items(
            count = items.size,
            key = { idx -> ItemSlugPropertyReference(items[idx]) },
            contentType = ItemKeyLookup(NullItemKey, items),
            itemContent = { index -> itemContent(this, index) }
        )
        // With zero items, count is 0 above and only this placeholder appears.
        if (items.isEmpty()) scope.item(
            content = ContactComposableSingletons.emptyListContent
        )
    }
}
