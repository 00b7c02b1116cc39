package app.repository

import fr.syvator.app.domain.entities.sharedfiles.SharedFiles
import fr.syvator.app.domain.entities.sharedfiles.SharedFilesEditRequest
import fr.syvator.app.store.TeamStoreKey

/** Edits the share [key] (team, slug) as [request] says; the share the server returns is stored. */
class EditSharedFilesContinuation(
    private val repository: ApiStoreRepository,
    private val key: TeamStoreKey,
    private val request: SharedFilesEditRequest,
) : suspend () -> SharedFiles {
    override suspend fun invoke(): SharedFiles =
        repository.resolveStore(key.team).editSharedFiles(key.slug, request)
            .also { repository.dataSource.putSharedFiles(key.team, it) }
}
