/*
 * Carries double-auth method fields, any of which may be null.
 */
package fr.syvator.app.domain.entities

data class DoubleAuthMethodResponse(
    val requestId: String?,
    val requesterSessionId: String?,
    val timeout: Int?,
    val verificationIdentifier: String?,
)
