/*
 * One-argument function that ignores its input and always returns null; nullInstance holds a
 * shared instance.
 */
package app.forms

import kotlin.jvm.internal.Lambda

class NullLambda(arity: Int) : Lambda<Any?>(arity), Function1<Any?,Any?> {
    override fun invoke(it: Any?): Any? = null
    companion object {
        @JvmField
        val nullInstance = NullLambda(1)
    }
}
