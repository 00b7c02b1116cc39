/*
 * Adds an attachment to a team's shared files through the team's store, saves the returned shared
 * files in the data source under the team slug, and returns them.
 */
package app.repository

import fr.syvator.app.domain.entities.BaseAttachmentImpl
import fr.syvator.app.domain.entities.sharedfiles.SharedFiles
import fr.syvator.app.store.TeamStoreKey

class SharedFileAddCall(
    private val repository: ApiStoreRepository,
    private val key: TeamStoreKey,
    private val attachment: BaseAttachmentImpl,
) {
    suspend operator fun invoke(): SharedFiles? {
        val api = repository.resolveStore(key.teamSlug)
        val result = api.addFile(key.slug, attachment)
        repository.dataSource.putSharedFiles(key.teamSlug, result)
        return result
    }
}
