/*
 * Ignores its argument and always returns null, whatever it is given.
 */
package app.ui.search

object NullResultFunction : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return null
    }
}
