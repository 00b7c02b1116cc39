/*
 * Converts the position to an Int and reads that index of items, throwing if it is out of range,
 * then returns null whenever the read succeeds.
 */
package app.team.flows

class ItemLookupLambda(
    private val fallback: NullResultLambda,
    private val items: List<*>
) : Function1<Any?, Any?> {
    override fun invoke(position: Any?): Any? {
        val index = (position as Number).toInt()
        items[index]
        fallback::class.java
        return null
    }
}
