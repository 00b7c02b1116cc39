/*
 * Removes a guest from the shared files with the key's id, in the store resolved for the key's
 * team. The returned shared files are put into the data source under the team id, then returned to
 * the caller.
 */
package app.repository

import fr.syvator.app.domain.entities.sharedfiles.SharedFiles
import fr.syvator.app.domain.entities.sharedfiles.SharedFilesRemoveGuestRequest
import fr.syvator.app.store.TeamStoreKey

internal class RemoveGuestContinuation(private val sharedFilesRepository: ApiStoreRepository, private val key: TeamStoreKey, private val guest: SharedFilesRemoveGuestRequest) {
    suspend operator fun invoke(): SharedFiles {
        val sharedFiles = sharedFilesRepository.resolveStore(key.teamId).removeGuest(key.id, guest)
        sharedFilesRepository.dataSource.putSharedFiles(key.teamId, sharedFiles)
        return sharedFiles
    }
}
