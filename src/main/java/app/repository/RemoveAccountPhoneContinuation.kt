/*
 * Removes a phone from an account through the balancer API, applies the returned update to the
 * account datasource, then returns that same update.
 */
package app.repository

import fr.syvator.app.domain.entities.account.RemovePhoneRequest
import fr.syvator.app.domain.websocket.BalancerWsMessageToReceive

internal suspend fun BalancerRepository.removeAccountPhone(
    accountKey: String,
    request: RemovePhoneRequest,
): BalancerWsMessageToReceive.UpdateAccount.AccountUpdate {
    val accountResponse = balancerApi.removeAccountPhone(
        accountSlug = accountKey,
        request = request,
    )
    accountDataSource.applyUpdate(accountResponse)
    return accountResponse
}
