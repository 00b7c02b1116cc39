/*
 * Archives a chan through its team's chan store, then saves the returned chan locally under the
 * same key and returns it.
 */
package app.repository

import fr.syvator.app.domain.entities.Chan
import fr.syvator.app.domain.entities.chan.ArchiveChanRequest
import fr.syvator.app.store.TeamStoreKey

class ArchiveChanCall(
    private val repository: ChanRepository,
    private val key: TeamStoreKey,
    private val request: ArchiveChanRequest
) {
    suspend fun invoke(): Chan {
        val chanApi = ChanRepository.requireChanStore(repository, key.teamId)
        val chan = chanApi.archiveChan(key.id, request)
        // This runs only after archiveChan returns, so a failed call leaves the local copy
        // unchanged.
        repository.dataSource.saveChan(key, chan)
        return chan
    }
}
