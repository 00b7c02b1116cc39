/*
 * Sends a recover-password update request to the balancer API. Nothing is returned, and errors
 * reach the caller.
 */
package app.repository

import fr.syvator.app.domain.entities.RecoverPasswordUpdateRequest

class RecoverPasswordUpdateCall(
    private val repository: BalancerRepository,
    request: RecoverPasswordUpdateRequest
) {
    private val request = request

    suspend fun invoke() {
        repository.balancerApi.updateRecoverPassword(request)
    }
}
