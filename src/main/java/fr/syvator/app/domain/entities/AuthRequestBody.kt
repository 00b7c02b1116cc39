/*
 * Request body pairing an account slug with its password for authentication.
 */
package fr.syvator.app.domain.entities

data class AuthRequestBody(
    val accountSlug: String,
    val password: String
)
