/*
 * A transform that ignores its argument and always yields null.
 */
package app.ui.sharedfiles

object NullLambda : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
