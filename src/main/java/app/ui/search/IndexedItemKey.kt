package app.ui.search

/**
 * The key of a lazy list's row at an index: [keyOf] of the item of [items] there, as `items(list,
 * key)` builds it (SearchResultsList names it StableImage); an index past the list throws.
 */
class IndexedItemKey<T>(private val keyOf: (T) -> Any, private val items: List<T>) : (Int) -> Any {
    override fun invoke(index: Int): Any = keyOf(items[index])
}
