/*
 * Bundles the data for a new account, with a default for every field.
 */
package fr.syvator.app.domain.entities.account

import fr.syvator.app.domain.entities.Gender
import fr.syvator.app.domain.entities.TypedValue

/**
 * Unset strings and lists default to empty; nullable fields default to null.
 */
data class CreateAccountRequest(
    val code: String? = null,
    val emails: List<String> = listOf(),
    val firstname: String = "",
    val gender: Gender? = null,
    val isGeneric: Boolean? = null,
    val lastname: String = "",
    val password: String = "",
    val phones: List<String> = listOf(),
    val profession: String = "",
    val professionalIdentifier: TypedValue? = null,
    val ssoSession: String? = null,
    val userSlug: String = "",
)
