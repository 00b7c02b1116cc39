/*
 * For either kind, reads the element of second at the index given as argument, casts first to the
 * type for that kind, and returns null.
 */
package app.ui.chat

import app.minedex.NullResultLambda
import kotlin.jvm.internal.Lambda

class ListItemGetter(
    val first: Function<*>,
    val second: List<*>,
    val kind: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? {
        when(kind) {
            0 -> {
                val index = (p1 as Number).toInt()
                // An out-of-range index or a first of the wrong type throws before null is
                // returned.
                val element = second[index]
                first as NullFunction
                return null
            }
            else -> {
                val index = (p1 as Number).toInt()
                val element = second[index]
                first as NullResultLambda
                return null
            }
        }
    }
}
