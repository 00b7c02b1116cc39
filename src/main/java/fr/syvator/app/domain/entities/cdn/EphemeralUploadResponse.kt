/*
 * Pairs an upload URL string with an ephemeral token string.
 */
package fr.syvator.app.domain.entities.cdn

data class EphemeralUploadResponse(
    val url: String,
    val ephemeralToken: String,
)
