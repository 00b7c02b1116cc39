/*
 * Sends a password-recovery request through the balancer API and returns that call's result
 * unchanged.
 */
package app.repository

import fr.syvator.app.domain.entities.RecoverPasswordAskRequest

private class RecoverPasswordAskContinuation(private val balancerRepository: BalancerRepository, private val request: RecoverPasswordAskRequest) {
    suspend operator fun invoke() = balancerRepository.balancerApi.askRecoverPassword(request)
}
