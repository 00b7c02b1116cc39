package app.support

/**
 * Simple callback returning null (singleton)
 */
object NullResultLambda : (Any?) -> Any? {
    /**
     * Ignores its argument and always returns null; one shared instance.
     */
    override fun invoke(p1: Any?): Any? = null
}
