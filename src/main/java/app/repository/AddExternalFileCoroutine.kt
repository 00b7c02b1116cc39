/*
 * Adds an external file through the store API resolved for the key's team id, then caches and
 * returns the SharedFiles entity the server sends back.
 */
package app.repository

import fr.syvator.app.domain.entities.sharedfiles.SharedFiles
import fr.syvator.app.domain.entities.sharedfiles.SharedFilesAddExternalFileRequest
import fr.syvator.app.store.TeamStoreKey

class AddExternalFileCoroutine(
    private val directoryRepository: ApiStoreRepository,
) {

    suspend fun run(storeKey: TeamStoreKey, request: SharedFilesAddExternalFileRequest): SharedFiles {
        val sharedFilesApi = directoryRepository.resolveStore(storeKey.teamId)
        val entity = sharedFilesApi.addExternalFile(storeKey.slug, request)
        // Caching happens only after the call returns; if addExternalFile throws, nothing is
        // stored locally.
        directoryRepository.dataSource.putSharedFiles(storeKey.teamId, entity)
        return entity
    }

}
