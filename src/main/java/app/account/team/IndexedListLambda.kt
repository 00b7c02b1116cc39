/*
 * Picks its behaviour by kind. Kind 0 turns a Number index into an item of source and passes it to
 * a DecoderLimits. Kind 1 returns source only when the function answers true for the event. Any
 * other kind returns null.
 */
package app.account.team

import app.contact.ContactNullResultLambda
import kotlin.jvm.internal.Lambda
import n0.q3_2
import n0.r3_2

class IndexedListLambda(
    @JvmField val kind: Int,
    @JvmField val function: Any?,
    @JvmField val source: Any?,
) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            0 -> {
                // A p1 that is not a Number, or an index outside source, throws.
                val item = (source as List<*>)[(p1 as Number).toInt()]
                (function as DecoderLimits).invoke(item)
            }
            1 -> {
                val event = p1 as r1.b_2
                if ((function as q3_2).invoke(event) as Boolean) source as r3_2 else null
            }
            else -> {
                (source as List<*>)[(p1 as Number).toInt()]
                (function as ContactNullResultLambda)::class.java
                null
            }
        }
}
