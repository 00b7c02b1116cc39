/*
 * Removes an email from an account through the balancer API and applies the returned update to the
 * local account data.
 */
package app.repository

import fr.syvator.app.domain.entities.account.EmailRequest
import fr.syvator.app.domain.websocket.BalancerWsMessageToReceive

class RemoveAccountEmailAction(
    private val repository: BalancerRepository,
    private val accountId: String,
    private val emailRequest: EmailRequest,
) {
    /**
     * The local update runs only on success and is the same object returned, so callers and the
     * data source stay in step.
     */
    suspend operator fun invoke(): BalancerWsMessageToReceive.UpdateAccount.AccountUpdate =
        repository
            .balancerApi
            .removeAccountEmail(
                accountSlug = accountId,
                request = emailRequest,
            ).also { accountUpdate ->
                repository.accountDataSource.applyUpdate(accountUpdate)
            }
}
