/*
 * Maps a list index to a content type by passing the item at that index to the key function; with
 * NullItemKey every index gives null.
 */
package app.contact

import fr.syvator.app.ui.contact.ContactAddViewModel

internal class ItemKeyLookup(
    private val keys: NullItemKey,
    private val items: List<ContactAddViewModel.State.UserItem>
) : Function1<Int, Any?> {
    override operator fun invoke(index: Int): Any? {
        return keys(items[index])
    }
}
