/*
 * Registers the whole list with a LazyListScope in one items call, supplying per-index key and
 * content-type functions and a composable body built from the list and the two given functions.
 */
package app.contact

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.ComposableLambdaImpl
import fr.syvator.app.ui.contact.ContactKeySelector

class ContactLazyListContent(val items: List<*>, val itemContent: Function2<*, *, *>, val itemKey: Function1<*, *>) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val keySelector = ContactKeySelector
        val count: Int = items.size
        val type: ContactItemMapper? = if (keySelector != null) ContactItemMapper(keySelector, items) else null
        // ContactNullSelector returns null, so every row gets a null content type.
        val contentKey: ContactItemKeyMapper = ContactItemKeyMapper(ContactNullSelector, items)
        val content = ContactAddItemContent(items, itemContent, itemKey)
        scope.items(count, type, contentKey, ComposableLambdaImpl(-632812321, true, content))
        return Unit
    }
}
