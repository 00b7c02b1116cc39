/*
 * Maps a list index to a null value after reading the item at that index, so an index outside the
 * list throws.
 */
package app.support

import app.ncbi.ContentTypeLambda

internal class IndexedItemLambda(
    private val contentType: ContentTypeLambda,
    private val items: List<*>,
) : Function1<Int, Any?> {

    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
