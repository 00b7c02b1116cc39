/*
 * A function that accepts any argument and always returns null.
 */
package app.share

class NullResultLambda : (Any?) -> Any? {

    override fun invoke(obj: Any?): Any? = null

    companion object {
        @JvmField
        val NULL_INSTANCE: NullResultLambda = NullResultLambda()
    }
}
