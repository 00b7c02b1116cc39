/*
 * Reads the item at the given index and always returns null; an out-of-range index throws.
 */
package app.prescription.documents

class ListGetLambda(private val items: List<Any?>) : kotlin.jvm.functions.Function1<kotlin.Int, Any?> {
    override fun invoke(p: Int): Any? {
                    items[p]
                    return null
    }
}
