/*
 * Locks a session with a PIN code request through the balancer API; nothing is cached here.
 */
package app.repository

import fr.syvator.app.domain.entities.PinCodeRequest

suspend fun lockSession(
    repository: BalancerRepository,
    sessionId: String,
    pinCodeRequest: PinCodeRequest
) {
    repository.balancerApi.lockSession(sessionId, pinCodeRequest)
}
