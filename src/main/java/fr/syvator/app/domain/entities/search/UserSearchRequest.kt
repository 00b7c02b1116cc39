/*
 * Describes a user search; only search is required, other filters default empty or false.
 */
package fr.syvator.app.domain.entities.search

data class UserSearchRequest(
    val exclude: List<String> = emptyList(),
    val excludeChans: List<String> = emptyList(),
    val isArchived: Boolean = false,
    val rights: List<String> = emptyList(),
    val search: String
)
