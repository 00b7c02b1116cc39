/*
 * Leaves the chan with the key's id through its team's chan store, without touching local data.
 */
package app.repository

import fr.syvator.app.store.TeamStoreKey

class LeaveChanCall(
    private val key: TeamStoreKey,
    private val repository: ChanRepository
) {
    suspend fun invoke() {
        val chanApi = ChanRepository.requireChanStore(repository, key.teamId)
        chanApi.leaveChan(key.id)
    }
}
