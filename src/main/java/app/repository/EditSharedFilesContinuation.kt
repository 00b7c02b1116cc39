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
    // This entry is keyed by team slug only, unlike the full store key used for the request.
    repository.dataSource.putSharedFiles(storeKey.teamSlug, result)
    return result
}
