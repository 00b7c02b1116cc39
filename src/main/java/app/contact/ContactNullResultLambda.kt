/*
 * Returns null for any argument, whatever it is.
 */
package app.contact

object ContactNullResultLambda : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        val result: Any? = null
        return result
    }
}
