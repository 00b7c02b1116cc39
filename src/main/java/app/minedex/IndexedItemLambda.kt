package app.minedex

import app.ncbi.ContentTypeLambda

/**
 * Maps a list index to the content type of the item at that index.
 */
class IndexedItemLambda(private val contentType: ContentTypeLambda, private val items: List<*>) : (Int) -> Any? {
    /**
     * p1 must be a valid position in items, or the lookup throws.
     */
    override fun invoke(p1: Int): Any? {
        return contentType(items[p1])
    }
}
