package app.repository

import app.domain.entities.sharedfiles.SharedFiles
import app.domain.entities.sharedfiles.SharedFilesRemoveGuestRequest
import app.store.TeamStoreKey

private class RemoveGuestContinuation(private val sharedFilesRepository: ApiStoreRepository, private val key: TeamStoreKey, private val guest: SharedFilesRemoveGuestRequest) {
    suspend operator fun invoke(): SharedFiles {
        val sharedFiles = sharedFilesRepository.resolveStore(key.teamId).removeGuest(key.id, guest)
        // Stored by teamId alone, not key.id, and only after the removal succeeds.
        sharedFilesRepository.dataSource.saveSharedFiles(key.teamId, sharedFiles)
        return sharedFiles
    }
}
