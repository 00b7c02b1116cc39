/*
 * Revokes the listed sessions of slug by wrapping their ids in one SessionRevokeRequest for the
 * balancer API.
 */
package app.repository

import fr.syvator.app.domain.entities.SessionRevokeRequest

suspend fun RevokeSessionsContinuation.invoke() {
  repository.balancerApi.revokeSession(slug, SessionRevokeRequest(sessionIds))
}

class RevokeSessionsContinuation(val repository: BalancerRepository, val slug: String, val sessionIds: List<String>) {}
