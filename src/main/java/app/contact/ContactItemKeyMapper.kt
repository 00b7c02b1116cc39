/*
 * Turns a list index into the selector's result for the item at that index.
 */
package app.contact

class ContactItemKeyMapper(val keySelector: ContactNullSelector, val items: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return keySelector.invoke(items.get(index))
    }
}
