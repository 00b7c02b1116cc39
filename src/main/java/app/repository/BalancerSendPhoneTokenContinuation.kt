/*
 * Asks the balancer API to send a phone token for an account; the block body drops any API result
 * and returns Unit.
 */
package app.repository

import fr.syvator.app.domain.entities.account.PhoneRequest

class BalancerSendPhoneTokenContinuation(
    private val repository: BalancerRepository,
    private val accountId: String,
    private val request: PhoneRequest,
) {
    suspend fun invoke() {
        repository.balancerApi.sendAccountPhoneToken(accountId, request)
    }
}
