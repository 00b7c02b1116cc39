/*
 * A one-argument function that ignores its argument and always returns null, with EMPTY as a
 * shared instance.
 */
package app.ui.account

class EmptyResultLambda() : Function1<Any?, Any?> {
    override fun invoke(result: Any?): Any? = null

    companion object {
        val EMPTY: EmptyResultLambda = EmptyResultLambda()
    }
}
