/*
 * Adds a guest to shared files through the store resolved for the team. It caches the returned
 * entity locally under the team id and then returns it.
 */
package app.repository

import fr.syvator.app.domain.entities.sharedfiles.SharedFiles
import fr.syvator.app.domain.entities.sharedfiles.SharedFilesAddGuestRequest
import fr.syvator.app.store.TeamStoreKey

class SharedFilesAddGuestAction(
    private val repository: ApiStoreRepository,
    private val teamKey: TeamStoreKey,
    private val guestRequest: SharedFilesAddGuestRequest
) {
    suspend operator fun invoke(): SharedFiles {
        val api = repository.resolveStore(teamKey.teamId)
        val entity = api.addGuest(teamKey.id, guestRequest)
        // The cache is written only after addGuest returns; if that call throws, nothing is
        // stored.
        repository.dataSource.putSharedFiles(teamKey.teamId, entity)
        return entity
    }
}
