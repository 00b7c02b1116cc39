package app.contact

/**
 * Ignores its argument and returns null; ContactLazyListContent uses it for content types.
 */
object ContactNullSelector : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        val result: Any? = null
        return result
    }
}
