/*
 * Deletes one team's account invitation, identified by its code, through the balancer API.
 */
package app.repository

class BalancerRemoveAccountInvitation(private val teamKey: String, private val invitationCode: String, private val repository: BalancerRepository) {
    suspend fun invoke() {
        repository.balancerApi.deleteAccountInvitation(teamKey, invitationCode)
    }
}
