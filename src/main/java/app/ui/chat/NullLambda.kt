/*
 * Returns null for any input, for example as a null content type.
 */
package app.ui.chat

object NullLambda : (Any?) -> Any? {
    override fun invoke(
        p1: Any?
    ): Any? {
        return null
    }
}
