package app.thread

/** An element that is ordered by its [sortKey] (app.prescription.SortKeyComparator, any index but 0). */
interface ThreadSortKey {
    val sortKey: Comparable<*>?
}
