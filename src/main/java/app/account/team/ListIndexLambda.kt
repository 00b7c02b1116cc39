/*
 * Reads the item at a Number index and always returns null. Kind 0 needs owner to be NullLambda,
 * and any other kind needs an EmptyFunction, or the cast throws.
 */
package app.account.team

import app.prescription.documents.EmptyFunction
import kotlin.jvm.internal.Lambda

class ListIndexLambda(
    @JvmField val owner: Lambda<*>,
    @JvmField val items: List<Any?>,
    @JvmField val kind: Int,
) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val index = (p1 as Number).toInt()
        // An index outside items throws IndexOutOfBoundsException.
        val item = items[index]
        when (kind) {
            0 -> (owner as NullLambda)::class.java
            else -> (owner as EmptyFunction)::class.java
        }
        return null
    }
}
