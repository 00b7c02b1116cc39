/*
 * Carries an invitation search's sort, plain-string filters, and a page defaulting to 1.
 */
package fr.syvator.app.domain.entities.search

data class InvitationSearchListRequest(
    val sort: InvitationSearchListSortType = InvitationSearchListSortType.DEFAULT,
    val filters: List<String> = listOf(),
    val page: Int = 1,
)
