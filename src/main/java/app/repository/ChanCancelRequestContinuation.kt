/*
 * Cancels a chan request on the server, then saves the returned chan locally under the same key
 * before returning it.
 */
package app.repository

import fr.syvator.app.domain.entities.Chan
import fr.syvator.app.store.TeamStoreKey

class ChanCancelRequestContinuation(
    val key: TeamStoreKey,
    val repository: ChanRepository
) {

    suspend operator fun invoke(): Chan {
        val api = repository.requireChanStore(key.teamId)
        val chan = api.cancelChanRequest(key.id)
        repository.dataSource.saveChan(key, chan)
        return chan
    }
}
