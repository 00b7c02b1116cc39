/*
 * Sends the email token check to the balancer API, applies the returned update to the account data
 * source, then returns that update.
 */
package app.repository

import fr.syvator.app.domain.entities.account.TokenRequest

private class CheckAccountEmailTokenCoroutine(
    private val repository: BalancerRepository,
    private val token: String,
    private val request: TokenRequest,
) {
    suspend operator fun invoke() = repository.balancerApi.checkAccountEmailToken(token, request).also { update ->
        repository.accountDataSource.applyUpdate(update)
    }
}
