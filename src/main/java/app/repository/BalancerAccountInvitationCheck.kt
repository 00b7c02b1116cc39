/*
 * Asks the balancer API to check an account invitation and returns that call's result unchanged.
 */
package app.repository

import fr.syvator.app.domain.entities.account.AccountInvitationCheckRequest

class BalancerAccountInvitationCheck(private val repository: BalancerRepository, private val request: AccountInvitationCheckRequest) {
    suspend fun invoke() = repository.balancerApi.checkAccountInvitation(request)
}
