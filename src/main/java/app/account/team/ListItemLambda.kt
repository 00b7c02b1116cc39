/*
 * Looks up the item at a Number index and always returns null. An index outside items throws.
 */
package app.account.team

import kotlin.jvm.internal.Lambda

class ListItemLambda(
    @JvmField val owner: NullResultFunction,
    @JvmField val items: List<*>,
) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val index = (p1 as Number).toInt()

        val item = items[index]
        val ownerClass = owner::class.java
        return null
    }
}
