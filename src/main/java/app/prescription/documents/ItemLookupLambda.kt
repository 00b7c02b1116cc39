/*
 * Reads the element at index, discards it, and returns null.
 */
package app.prescription.documents

class ItemLookupLambda(@JvmField val items: kotlinx.collections.immutable.ImmutableList<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items.get(index)
        return null
    }
}
