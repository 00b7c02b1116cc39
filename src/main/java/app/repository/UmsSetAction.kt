/*
 * Creates a user medical share from the request on the team session for key. Any result is
 * discarded.
 */
package app.repository

import fr.syvator.app.domain.entities.ums.UmsRequest

class UmsSetAction(
    private val repository: UserMedicalShareRepository,
    private val key: String,
    private val umsRequest: UmsRequest
) {
    suspend operator fun invoke() {
        repository.getTeamSession(key).createUms(umsRequest)
    }
}
