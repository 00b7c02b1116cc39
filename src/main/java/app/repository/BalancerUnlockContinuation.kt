/*
 * Unlocks a balancer session by PIN, passing sessionId to the API as its slug.
 */
package app.repository

import fr.syvator.app.domain.entities.PinCodeRequest

internal suspend fun unlockSession(repository: BalancerRepository, sessionId: String, request: PinCodeRequest): Unit =
    repository.balancerApi.unlockSession(slug = sessionId, body = request)
