/*
 * Adds member entities to one chan, using key.team to pick the team's chan store and key.slug as
 * the chan.
 */
package app.repository

import fr.syvator.app.domain.entities.chan.ChanAddMembersRequest
import fr.syvator.app.store.TeamStoreKey

class ChanAddMemberEntityAction(private val repository: ChanRepository, private val key: TeamStoreKey, private val request: ChanAddMembersRequest.ChanAddMembersEntityRequest) {
    suspend fun invoke() {
        repository.requireChanStore(key.team).addChanMemberEntities(key.slug, request)
    }
}
