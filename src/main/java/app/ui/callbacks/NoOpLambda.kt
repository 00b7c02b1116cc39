/*
 * Provides one shared single-argument function that ignores its input and always returns null.
 */
package app.ui.callbacks

class NoOpLambda : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = null

    companion object {
        @JvmField
        val instance = NoOpLambda()
    }
}
