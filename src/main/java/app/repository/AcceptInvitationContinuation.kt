/*
 * Accepts a chan invitation through the team's chan API, then saves the returned chan in the local
 * data source under the same key before returning it.
 */
package app.repository

import fr.syvator.app.domain.entities.Chan
import fr.syvator.app.store.TeamStoreKey

suspend fun acceptInvitation(
    repository: ChanRepository,
    storeKey: TeamStoreKey,
    invitationId: String
): Chan {
    val teamChanApi = ChanRepository.requireChanStore(repository, storeKey.teamSlug)
    val acceptedChan = teamChanApi.acceptChanRequest(storeKey.slug, invitationId)
    repository.dataSource.saveChan(storeKey, acceptedChan)
    return acceptedChan
}
