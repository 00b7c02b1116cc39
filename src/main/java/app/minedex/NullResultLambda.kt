/*
 * A single shared function that ignores its argument and returns null.
 */
package app.minedex

object NullResultLambda : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return null
    }

}
