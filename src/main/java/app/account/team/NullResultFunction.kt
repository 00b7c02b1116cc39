/*
 * A one-argument function that always returns null, shared through one static instance.
 */
package app.account.team

import kotlin.jvm.internal.Lambda

class NullResultFunction(arity: Int) : Lambda<Any?>(arity), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = null

    companion object {
        @JvmField
        val INSTANCE = NullResultFunction(1)
    }
}
