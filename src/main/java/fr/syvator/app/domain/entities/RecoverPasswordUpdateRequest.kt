/*
 * Bundles lockerKey, password and token, all required non-null strings, into one value.
 */
package fr.syvator.app.domain.entities

data class RecoverPasswordUpdateRequest(
    val lockerKey: String,
    val password: String,
    val token: String,
)
