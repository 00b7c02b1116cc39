/*
 * Holds one nullable account slug; a null value is allowed.
 */
package fr.syvator.app.domain.entities

data class AcceptAccountInvitationRequest(
    val accountSlug: String?
)
