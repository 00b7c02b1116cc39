/*
 * Wraps one invitation activation: run() sends the stored team slug, user slug and request to the
 * repository's account API.
 */
package app.forms2

import fr.syvator.app.domain.entities.account.CreateAccountRequest

class AcceptInvitationCall(
    private val repository: RegisterRepository,
    private val teamSlug: String,
    private val userSlug: String,
    private val request: CreateAccountRequest,
) {
    suspend fun run() = repository.balancerApi.activateAccountInvitation(teamSlug, userSlug, request)
}
