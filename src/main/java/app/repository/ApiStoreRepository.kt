/*
 * Routes shared-file operations to the document service of one team, found through a per-team
 * registry store; guest removal runs through runInDispatcher.
 */
package app.repository

import app.api.SharedFilesApi
import app.datasource2.SharedFilesStore
import app.networking.ServiceRegistry
import app.store.Store
import fr.syvator.app.domain.entities.sharedfiles.SharedFiles
import fr.syvator.app.domain.entities.sharedfiles.SharedFilesRemoveGuestRequest
import fr.syvator.app.store.TeamStoreKey
import results.Outcome

class ApiStoreRepository(
    val dataSource: SharedFilesStore,
    private val teamApiStore: Store<String, ServiceRegistry>,
) : BaseRepository(0) {

    /**
     * Looks up the team's registry and reads its document service value; it throws
     * IllegalArgumentException when the team, the service or its value is null.
     */
    fun resolveStore(teamId: String): SharedFilesApi =
        requireNotNull(teamApiStore[teamId]?.documentService?.value)

    /** Removes [guest] from the share [key] (team, slug); the updated share is stored. */
    suspend fun removeSharedFilesGuest(key: TeamStoreKey, guest: SharedFilesRemoveGuestRequest): Outcome<SharedFiles> =
        runInDispatcher(RemoveGuestContinuation(this, key, guest)::invoke)

}
