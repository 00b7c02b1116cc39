/*
 * Builds an auth sync body from an optional token and runs the balancer's auth sync inside
 * runInDispatcher, returning the result as Any?.
 */
package app.repository

import fr.syvator.app.domain.entities.AuthSyncRequestBody

class SessionAuthSyncContinuation(
    private val token: String?,
    private val sessionRepository: SessionRepository,
) {
    suspend fun invoke(): Any? {
        val body = AuthSyncRequestBody(
            externalAuth = token?.let { AuthSyncRequestBody.ExternalAuth(type = "locker", token = it) },
        )
        val balancerRepository = sessionRepository.balancerRepository
        return balancerRepository.runInDispatcher { balancerRepository.authSyncSuspend(body) }
    }
}
