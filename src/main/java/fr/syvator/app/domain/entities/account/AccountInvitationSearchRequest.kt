/*
 * Wraps the single query string sent when searching invitations.
 */
package fr.syvator.app.domain.entities.account

data class AccountInvitationSearchRequest(
    val query: String
)
