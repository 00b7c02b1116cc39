/*
 * Holds optional email, phone and team values; each defaults to null, so callers set only some.
 */
package fr.syvator.app.domain.entities.account

data class AccountInvitationCheckRequest(
    val email: String? = null,
    val phone: String? = null,
    val team: String? = null
)
