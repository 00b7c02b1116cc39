/*
 * Dispatches a one-argument call on kind: 0 passes an index and the source element at it to the
 * target item lambda; any other kind stores into target a value built from source and the
 * argument.
 */
package app.sidebar

class IndexedItemAction(
    val kind: Int,
    val target: Any?,
    val source: Any?,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            // key of the list item at the given index
            0 -> {
                val index = (value as Number).toInt()
                val item = (source as List<*>)[index]
                (target as LazyListItemLambda).invoke(index, item)
            }

            else -> {
                val item = value as c0.j2_2?
                (target as a1.d1_2).a.value = c0.z_2(
                    source as c0.j2_2?,
                    item,
                )
                Unit
            }
        }
    }
}
