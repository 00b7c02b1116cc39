package app.repository

import fr.syvator.app.domain.entities.Chan
import fr.syvator.app.store.TeamStoreKey

suspend fun ChanRepository.deleteInvitation(
    storeKey: TeamStoreKey,
    image: String,
): Chan? {
    val api = requireChanStore(storeKey.team)
    // The chan returned after deletion replaces the stored one under the same key.
    val chan = api.deleteChanRequest(storeKey.slug, image)

    dataSource.saveChan(storeKey, chan)
    return chan
}
