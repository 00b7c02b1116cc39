/*
 * Asks the balancer API to check the phone token, applies the returned account update to the local
 * account data, and returns it.
 */
package app.repository

import fr.syvator.app.domain.entities.account.TokenRequest
import fr.syvator.app.domain.websocket.BalancerWsMessageToReceive

suspend fun BalancerRepository.checkAccountPhoneToken(
    token: String,
    request: TokenRequest
): BalancerWsMessageToReceive.UpdateAccount.AccountUpdate? {
    val account = balancerApi.checkAccountPhoneToken(token, request)
    accountDataSource.applyUpdate(account)
    return account
}
