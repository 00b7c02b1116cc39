/*
 * Holds invitation fields that all default to null, except rights, which defaults to an empty
 * list.
 */
package fr.syvator.app.domain.entities.account

/**
 * A no-argument instance therefore holds no rights, and isGeneric stays null.
 */
data class AccountInvitationCreateRequest(
    val firstname: String? = null,
    val lastname: String? = null,
    val phone: String? = null,
    val email: String? = null,
    val comment: String? = null,
    val rights: List<String> = emptyList(),
    val profile: String? = null,
    val isGeneric: Boolean? = null
)
