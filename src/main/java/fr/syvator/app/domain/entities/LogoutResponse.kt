/*
 * Holds a logout response whose SSO part has no fixed type.
 */
package fr.syvator.app.domain.entities

data class LogoutResponse(
    val ssoLogoutResponse: Any?
)
