/*
 * Searches a team's invitation list through the balancer API; slug and request are kept until
 * invoke runs.
 */
package app.repository

import fr.syvator.app.domain.entities.search.InvitationSearchListRequest

class InvitationSearchListContinuation(
  val repository: BalancerRepository, val slug: String, val request: InvitationSearchListRequest
){
  suspend operator fun invoke() = repository.balancerApi.searchInvitationList(slug, request)
}
