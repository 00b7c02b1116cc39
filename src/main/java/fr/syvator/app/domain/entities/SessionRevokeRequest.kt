/*
 * Request body listing the apiKeys of the sessions to revoke.
 */
package fr.syvator.app.domain.entities

data class SessionRevokeRequest(
    val apiKeys: List<String>,
)
