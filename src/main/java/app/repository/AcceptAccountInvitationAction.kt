/*
 * Accepts an account invitation through the balancer API of a BalancerRepository; the constructor
 * values go into the call in this order: accountId as team, teamId as userSlug, token as
 * accountSlug.
 */
package app.repository

import fr.syvator.app.domain.entities.AcceptAccountInvitationRequest

class AcceptAccountInvitationAction(
    private val repository: BalancerRepository,
    private val accountId: String,
    private val teamId: String,
    private val token: String,
) {
    suspend operator fun invoke() {
        repository
            .balancerApi
            .acceptAccountInvitation(
                team = accountId,
                userSlug = teamId,
                body =
                    AcceptAccountInvitationRequest(
                        accountSlug = token,
                    ),
            )
    }
}
