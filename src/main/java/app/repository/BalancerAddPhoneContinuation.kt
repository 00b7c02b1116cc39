/*
 * Adds a phone to an account through the balancer API, applies the result to the account data
 * source, and returns it.
 */
package app.repository

import fr.syvator.app.domain.entities.account.PhoneRequest

class BalancerAddPhoneContinuation(
    private val repository: BalancerRepository,
    private val accountId: String,
    private val request: PhoneRequest,
) {
    suspend fun invoke() = repository.balancerApi.addAccountPhone(accountId, request).also { repository.accountDataSource.applyUpdate(it) }
}
