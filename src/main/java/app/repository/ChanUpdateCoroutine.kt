/*
 * Resolves the chan store for teamId, then passes chanId and the update request to it, returning
 * the result typed as Any.
 */
package app.repository

import fr.syvator.app.domain.entities.chan.UpdateChanRequest

class ChanUpdateCoroutine(
    private val repository: ChanRepository,
    private val teamId: String,
    private val chanId: String,
    private val request: UpdateChanRequest
) {
    suspend operator fun invoke(): Any {
        return repository.requireChanStore(teamId).updateChan(chanId, request)
    }
}
