/*
 * Joins the key's channel in its team's chan store, then saves the returned channel under the same
 * key and returns it.
 */
package app.repository

import fr.syvator.app.store.TeamStoreKey

class ChanJoinContinuation(
    private val key: TeamStoreKey,
    private val repository: ChanRepository,
) {
    suspend fun invoke() = ChanRepository.requireChanStore(repository, key.teamSlug).joinChan(key.chanSlug).also {
            repository.dataSource.saveChan(key, it)
        }
}
