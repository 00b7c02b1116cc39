package app.repository

import app.api.SharedFilesApi
import app.datasource2.SharedFilesStore
import app.networking.ServiceRegistry
import app.store.Store

class ApiStoreRepository(
    val dataSource: SharedFilesStore,
    private val teamApiStore: Store<String, ServiceRegistry>,
) : BaseRepository(0) {

    /**
     * Throws IllegalArgumentException if the team is unknown or has no document service.
     */
    fun resolveStore(teamId: String): SharedFilesApi =
        requireNotNull(teamApiStore[teamId]?.documentService?.value)

}
