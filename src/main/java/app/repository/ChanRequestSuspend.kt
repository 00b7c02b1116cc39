/*
 * Fetches a chan from its team's store and saves it locally under the same key before returning
 * it.
 */
package app.repository

import fr.syvator.app.domain.entities.Chan
import fr.syvator.app.store.TeamStoreKey

public suspend fun ChanRepository.chanRequestSuspend(id: TeamStoreKey): Chan =
    requireChanStore(id.team).requestChan(id.id).also { dataSource.saveChan(id, it) }
