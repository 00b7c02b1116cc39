/*
 * Edits a shared-files entry through the team's API, caches the server's result and returns it;
 * the class wraps that call as a no-argument suspend function.
 */
package app.repository

import fr.syvator.app.domain.entities.sharedfiles.SharedFiles
import fr.syvator.app.domain.entities.sharedfiles.SharedFilesEditRequest
import fr.syvator.app.store.TeamStoreKey

suspend fun editSharedFilesDetails(
    repository: ApiStoreRepository,
    storeKey: TeamStoreKey,
    editArgs: SharedFilesEditRequest
): SharedFiles {
    val teamApi = repository.resolveStore(storeKey.teamSlug)
    val result = teamApi.editSharedFiles(storeKey.slug, editArgs)
    // The result is cached under the team slug alone, while storeKey.slug only picks the entry to
    // edit on the server.
    repository.dataSource.putSharedFiles(storeKey.teamSlug, result)
    return result
}

/** [editSharedFilesDetails] as the block the shared-files screens hand to runInDispatcher. */
class EditSharedFilesContinuation(
    private val repository: ApiStoreRepository,
    private val storeKey: TeamStoreKey,
    private val editArgs: SharedFilesEditRequest,
) : suspend () -> SharedFiles {
    override suspend fun invoke(): SharedFiles = editSharedFilesDetails(repository, storeKey, editArgs)
}
