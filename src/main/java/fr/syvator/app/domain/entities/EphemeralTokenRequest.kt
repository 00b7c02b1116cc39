/*
 * Wraps a single ephemeral token string as a request object.
 */
package fr.syvator.app.domain.entities

data class EphemeralTokenRequest(
    val ephemeralToken: String
)
