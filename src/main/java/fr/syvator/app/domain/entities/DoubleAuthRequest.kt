/*
 * Holds a complete double-auth request plus the time it expires.
 */
package fr.syvator.app.domain.entities

import java.time.Instant

data class DoubleAuthRequest(
    val code: String,
    val requestId: String,
    val requesterSessionId: String,
    val timeout: Int,
    val verificationIdentifier: String,
) {
    /**
     * Computed once at construction, reading timeout as milliseconds: 30000 gives now plus 30 s.
     */
    val expiresAt: Instant = Instant.now().plusMillis(timeout.toLong())
}
