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

/**
 * The block that DeclineInvitationLambda runs through [BaseRepository.runInDispatcher]: deletes
 * [userSlug]'s request to join the chan of [storeKey] ([deleteInvitation]).
 */
class DeleteInvitationCoroutine(
    private val repository: ChanRepository,
    private val storeKey: TeamStoreKey,
    private val userSlug: String,
) : suspend () -> Chan? {
    override suspend fun invoke() = repository.deleteInvitation(storeKey, userSlug)
}
