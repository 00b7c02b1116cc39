/*
 * Fetches an account invitation by team and code directly from the balancer API, without caching
 * it.
 */
package app.repository

import fr.syvator.app.domain.entities.AccountInvitation

suspend fun BalancerRepository.getAccountInvitation(team: String, invitationCode: String): AccountInvitation {
    return balancerApi.getAccountInvitationByCode(team, invitationCode)
}
