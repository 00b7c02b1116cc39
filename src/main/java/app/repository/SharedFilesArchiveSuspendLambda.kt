/*
 * Archives shared files through the store resolved for the key's team, caches the result under
 * that team, and returns it.
 */
package app.repository

import fr.syvator.app.domain.entities.sharedfiles.SharedFiles
import fr.syvator.app.domain.entities.sharedfiles.SharedFilesArchiveRequest
import fr.syvator.app.store.TeamStoreKey

internal class SharedFilesArchiveSuspendLambda(
    private val repository: ApiStoreRepository,
    private val key: TeamStoreKey,
    private val request: SharedFilesArchiveRequest,
) : suspend () -> SharedFiles {
    override suspend fun invoke(): SharedFiles {
        val resolveStore = repository.resolveStore(key.teamSlug)
        // key.slug names the shared files to archive, while key.teamSlug alone picks the store and
        // the cache entry; if archiving throws, nothing is cached.
        val result = resolveStore.archiveSharedFiles(key.slug, request)
        repository.dataSource.putSharedFiles(key.teamSlug, result)
        return result
    }
}
