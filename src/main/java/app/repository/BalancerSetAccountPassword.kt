/*
 * Sets an account's password through the balancer API and stores the returned account update
 * locally.
 */
package app.repository

import fr.syvator.app.domain.entities.account.PasswordRequest
import fr.syvator.app.domain.websocket.BalancerWsMessageToReceive

internal suspend fun setAccountPassword(
    repository: BalancerRepository,
    accountId: String,
    passwordRequest: PasswordRequest
): BalancerWsMessageToReceive.UpdateAccount.AccountUpdate {
    val update = repository.balancerApi.updateAccountPassword(accountId, passwordRequest)
    // The local cache gets the server's update before callers see it.
    repository.accountDataSource.applyUpdate(update)
    return update
}
