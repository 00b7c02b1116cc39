/*
 * Returns contentType(items[index]), which is always null; a bad index still throws.
 */
package app.ui.patient

class ChanItemSelector(val contentType: ChanNullContentType, val items: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
