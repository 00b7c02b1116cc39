/*
 * Adds an email to an account through the balancer API, applies the result to the account data
 * source, and returns it.
 */
package app.repository

import fr.syvator.app.domain.entities.account.EmailRequest

class BalancerAddEmailContinuation(
    private val repository: BalancerRepository,
    private val accountId: String,
    private val request: EmailRequest,
) {
    suspend fun invoke() = repository.balancerApi.addAccountEmail(accountId, request).also { repository.accountDataSource.applyUpdate(it) }
}
