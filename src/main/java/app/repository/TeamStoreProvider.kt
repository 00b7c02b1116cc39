package app.repository

import app.api.PrescriptionApi
import app.datasource2.PrescriptionCacheManager
import app.datasource2.UserStore
import app.networking.ServiceRegistry
import app.store.Store

class TeamStoreProvider(
    val dataSource: PrescriptionCacheManager,
    val teamApiStore: Store<String, ServiceRegistry>,
    userDataSource: UserStore
) : BaseRepository(0) {

    fun getTeamStore(teamSlug: String): PrescriptionApi = requirePrescriptionApi(this, teamSlug)

    /** [dataSource] as the prescription filter screens spell it. */
    val cacheManager: PrescriptionCacheManager get() = dataSource

    /** [getTeamStore] as the repository pieces spell it. */
    fun requireApi(teamSlug: String): PrescriptionApi = requirePrescriptionApi(this, teamSlug)

    companion object {
        fun requirePrescriptionApi(provider: TeamStoreProvider, teamSlug: String): PrescriptionApi {
            val value = provider.teamApiStore.get(teamSlug)?.prescriptionApi?.value
            // Throws IllegalArgumentException when the team has no registry or no prescription
            // API, rather than returning null.
            return requireNotNull(value)
        }
    }
}
