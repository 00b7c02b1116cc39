package app.ncbi

/** The content type of a lazy-list item when the list gives none: null for every item. */
class ContentTypeLambda : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
