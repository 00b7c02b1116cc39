/*
 * Asks the balancer API to revive one invitation of a team, and returns nothing.
 */
package app.repository

class ReviveAccountInvitationContinuation(
    val teamSlug: String,
    val invitationId: String,
    val repository: BalancerRepository
) {

    suspend operator fun invoke() {
        repository.balancerApi.reviveAccountInvitation(teamSlug, invitationId)
    }
}
