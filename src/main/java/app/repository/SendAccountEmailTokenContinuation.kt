/*
 * Sends an account email token for slug through the balancer API, passing the stored request
 * unchanged.
 */
package app.repository

import fr.syvator.app.domain.entities.account.EmailRequest

suspend fun SendAccountEmailTokenContinuation.invoke() {
  repository.balancerApi.sendAccountEmailToken(slug, request)
}

class SendAccountEmailTokenContinuation(val repository: BalancerRepository, val slug: String, val request: EmailRequest) {
}
