/*
 * Creates a chan through the chan store for the given team slug and returns whatever that store
 * returns.
 */
package app.repository

import fr.syvator.app.domain.entities.chan.FenneTixRequest

internal class CreateChanCoroutine(
    private val repository: ChanRepository,
    private val teamSlug: String,
    private val request: FenneTixRequest,
) {
    suspend operator fun invoke() = repository.requireChanStore(teamSlug).createChan(request)
}
