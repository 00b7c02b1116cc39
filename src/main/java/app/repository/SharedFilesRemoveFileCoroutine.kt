/*
 * Sends a remove-file request for key.id to the store resolved by key.teamId, then stores the
 * returned SharedFiles under key.teamId and returns them.
 */
package app.repository

import fr.syvator.app.domain.entities.sharedfiles.SharedFiles
import fr.syvator.app.domain.entities.sharedfiles.SharedFilesRemoveFileRequest
import fr.syvator.app.store.TeamStoreKey

class SharedFilesRemoveFileCoroutine(
    private val repository: ApiStoreRepository,
    private val key: TeamStoreKey,
    private val request: SharedFilesRemoveFileRequest
) {
    suspend operator fun invoke(): SharedFiles {
        val api = repository.resolveStore(key.teamId)
        val sharedFiles = api.removeSharedFile(key.id, request)
        // What gets stored is the API's response, not a locally edited copy.
        repository.dataSource.putSharedFiles(key.teamId, sharedFiles)
        return sharedFiles
    }
}
