package app.support

/**
 * The content type of a list's item at an index: [contentType] of the item of [items] there
 * (StatusLazyColumnContent's terminated rows, with NullInvokeLambda: no type).
 */
class IndexedContentType(val contentType: (Any?) -> Any?, val items: List<Any>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
