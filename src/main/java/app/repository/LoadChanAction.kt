/*
 * Loads a chan from the team's chan store and caches it in the data source.
 */
package app.repository

import fr.syvator.app.domain.entities.Chan
import fr.syvator.app.store.TeamStoreKey

class LoadChanAction(
    private val repository: ChanRepository,
    private val teamId: String,
    private val chanId: String,
) {

    /**
     * The save runs only after getChan returns, so a failed fetch leaves the stored chan
     * unchanged.
     */
    suspend operator fun invoke(): Chan =
        repository
            .requireChanStore(teamId)
            .getChan(slug = chanId)
            .also { chan ->
                repository.dataSource.saveChan(
                    key = TeamStoreKey(teamId, chanId),
                    chan = chan,
                )
            }
}
