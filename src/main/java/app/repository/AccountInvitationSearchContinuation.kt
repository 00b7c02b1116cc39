/*
 * Searches one account's invitations through the balancer API, passing accountId and searchRequest
 * unchanged and returning the API's result.
 */
package app.repository

import fr.syvator.app.domain.entities.account.AccountInvitationSearchRequest

class AccountInvitationSearchContinuation(
    val repository: BalancerRepository,
    val accountId: String,
    val searchRequest: AccountInvitationSearchRequest
) {

    suspend operator fun invoke() = repository.balancerApi.searchAccountInvitations(accountId, searchRequest)
}
