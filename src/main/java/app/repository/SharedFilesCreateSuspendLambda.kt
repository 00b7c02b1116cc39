/*
 * Creates shared files through the store for teamSlug, records the result in the repository's data
 * source for that team, and returns it.
 */
package app.repository

import fr.syvator.app.domain.entities.sharedfiles.SharedFiles
import fr.syvator.app.domain.entities.sharedfiles.SharedFilesCreationRequest

internal class SharedFilesCreateSuspendLambda(
    private val repository: ApiStoreRepository,
    private val teamSlug: String,
    private val request: SharedFilesCreationRequest,
) : suspend () -> SharedFiles {
    override suspend fun invoke(): SharedFiles {
        val resolveStore = repository.resolveStore(teamSlug)
        val result = resolveStore.createSharedFiles(request)
        // This runs only after the create call returns, so a thrown error leaves the data source
        // untouched.
        repository.dataSource.putSharedFiles(teamSlug, result)
        return result
    }
}
