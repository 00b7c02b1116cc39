/*
 * One invitation reactivation as a callable object. Invoking it passes the stored account id as
 * the team, the invitation id as userSlug, and the request body to the balancer API.
 */
package app.repository

import fr.syvator.app.domain.entities.account.AccountInvitationReactivateRequest

class AccountInvitationReactivation(
    private val repository: BalancerRepository,
    private val accountId: String,
    private val invitationId: String,
    private val request: AccountInvitationReactivateRequest,
) {
    suspend operator fun invoke() {
        repository.balancerApi.reactivateAccountInvitation(
            team = accountId,
            userSlug = invitationId,
            body = request,
        )
    }
}
