/*
 * Pairs an old password with a password value; neither may be null.
 */
package fr.syvator.app.domain.entities.account

data class PasswordRequest(
    val oldPassword: String,
    val password: String,
)
