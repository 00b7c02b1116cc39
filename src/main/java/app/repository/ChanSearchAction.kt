/*
 * Searches one team's chans with the given request through that team's chan store.
 */
package app.repository

import fr.syvator.app.domain.entities.chan.ChanSearchRequest

class ChanSearchAction(private val repository: ChanRepository, private val team: String, private val request: ChanSearchRequest) {
    suspend fun invoke() = repository.requireChanStore(team).searchChans(request)
}
