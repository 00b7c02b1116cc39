/*
 * Maps an index to transform(items[index]); any index outside the list throws.
 */
package app.ui.sharedfiles

class ItemLambda(
    private val transform: (Any?) -> Any?,
    private val items: List<*>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return transform(items[index])
    }
}
