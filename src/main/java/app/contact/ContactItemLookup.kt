/*
 * Maps an index to the lookup's result for that list item; an index outside the list throws
 * IndexOutOfBoundsException.
 */
package app.contact

import fr.syvator.app.ui.contact.ContactHomeKeySelector

class ContactItemLookup(val lookup: ContactHomeKeySelector, val items: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return lookup.invoke(items.get(index))
    }
}
