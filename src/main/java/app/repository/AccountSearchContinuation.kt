/*
 * Runs an account search through the repository's balancer API, using the stored request.
 */
package app.repository

import fr.syvator.app.domain.entities.AccountSearchRequest

suspend fun AccountSearchContinuation.invoke() =
  repository.balancerApi.searchAccounts(request)

class AccountSearchContinuation(val repository: BalancerRepository, val request: AccountSearchRequest) {
}
