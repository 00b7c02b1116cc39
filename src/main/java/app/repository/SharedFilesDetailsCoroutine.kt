/*
 * Usable as a suspend function value: fetches shared files for key.id from the store resolved by
 * key.teamId, then stores and returns them.
 */
package app.repository

import fr.syvator.app.domain.entities.sharedfiles.SharedFiles
import fr.syvator.app.store.TeamStoreKey

class SharedFilesDetailsCoroutine(
    private val repository: ApiStoreRepository,
    private val key: TeamStoreKey
) : suspend () -> SharedFiles {
    override suspend fun invoke(): SharedFiles {
        val api = repository.resolveStore(key.teamId)
        val sharedFiles = api.getSharedFiles(key.id)
        // The result is stored under key.teamId only, not key.id.
        repository.dataSource.putSharedFiles(key.teamId, sharedFiles)
        return sharedFiles
    }
}
