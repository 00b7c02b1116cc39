/*
 * Wraps an optional external credential whose type and token are both non-null when present.
 */
package fr.syvator.app.domain.entities

data class AuthSyncRequestBody(
    val externalAuth: ExternalAuth?
) {
    data class ExternalAuth(
        val type: String,
        val token: String
    )
}
