package fr.syvator.app.domain.entities.search

/**
 * query is non-null, but nothing here rejects an empty string.
 */
data class SearchMessageRequest(
    val query: String
)
