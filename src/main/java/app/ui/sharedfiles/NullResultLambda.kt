package app.ui.sharedfiles

// Default content type: no type for any item
class NullResultLambda : (Any?) -> Any? {
    /**
     * Returns null for every input, so all items share one content type.
     */
    override fun invoke(value: Any?): Any? = null
}
