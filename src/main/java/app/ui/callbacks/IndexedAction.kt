/*
 * Turns a per-item function into an index-based one by looking the item up in items and passing it
 * to contentType.
 */
package app.ui.callbacks

class IndexedAction(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
    val kind: Int,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // An index outside items throws IndexOutOfBoundsException.
        return contentType(items[index])
    }
}
