/*
 * Maps an index to ContactKeySelector's result for the list item there; ContactLazyListContent
 * passes it as the lazy-list key.
 */
package app.contact

import fr.syvator.app.ui.contact.ContactKeySelector

class ContactItemMapper(val mapper: ContactKeySelector, val items: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return mapper.invoke(items.get(index))
    }
}
