/*
 * A function object that ignores its item and always returns null.
 */
package app.ui.patient

object NullContentType : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
