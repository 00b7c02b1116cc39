/*
 * Bundles an account slug with choice and type strings, all non-null.
 */
package fr.syvator.app.domain.entities

data class RecoverPasswordAskRequest(
    val accountSlug: String,
    val choice: String,
    val type: String
)
