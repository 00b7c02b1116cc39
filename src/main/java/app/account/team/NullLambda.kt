/*
 * One shared single-argument function that ignores its argument and always returns null.
 */
package app.account.team

import kotlin.jvm.internal.Lambda

object NullLambda : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return null
    }
}
