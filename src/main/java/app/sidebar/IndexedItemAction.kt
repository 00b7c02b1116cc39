package app.sidebar

/**
 * Picks a behaviour by kind, and any kind other than 0 takes the else branch. The casts throw
 * ClassCastException when target, source or value have other types.
 */
class IndexedItemAction(
    val kind: Int,
    val target: Any?,
    val source: Any?,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            // key of the list item at the given index
            0 -> {
                // A value that is not a Number throws ClassCastException. An index outside source
                // throws IndexOutOfBoundsException.
                val index = (value as Number).toInt()
                val item = (source as List<*>)[index]
                (target as LazyListItemLambda).invoke(index, item)
            }

            else -> {
                val item = value as androidx.compose.foundation.layout.WindowInsets?
                (target as a1.d1_2).a.value = androidx.compose.foundation.layout.exclude(
                    source as androidx.compose.foundation.layout.WindowInsets?,
                    item,
                )
                Unit
            }
        }
    }
}
