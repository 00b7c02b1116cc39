/*
 * One shared function that ignores its argument and returns null.
 */
package app.ui.chat

import kotlin.jvm.internal.Lambda

object NullFunction : Lambda<Nothing?>(1), Function1<Any?, Nothing?> {
    override fun invoke(p1: Any?): Nothing? {
        return null
    }
}
