package fr.syvator.app.domain.entities.search

/**
 * query is non-null, but nothing here rejects an empty string.
 */
data class SearchMessageRequest(
    val query: String
) {
    /** What the device's own messages are searched for: the query as typed. */
    val deepSearchQuery: String get() = query

    /** Hits come newest first. */
    val descending: Boolean get() = true

    /** A request is one page, the first (the search endpoint takes no paging). */
    val page: Int get() = 0
}
