/*
 * A function that ignores its argument and always returns null.
 */
package app.chat

object NullResultLambda2 : Function1<Any?, Any?> {
    override fun invoke(element: Any?): Any? {
        return null
    }
}
