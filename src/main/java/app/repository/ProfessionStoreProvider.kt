/*
 * Gives access to a team's reference-data API by looking up that team's service registry in a
 * store. Every accessor, instance or companion, ends in requireProfessionApi.
 */
package app.repository

import app.api.ReferenceDataApi
import app.datasource2.ProfessionStore
import app.networking.ServiceRegistry
import app.storage.AppResources
import app.store.Store

class ProfessionStoreProvider(
    val professionStore: ProfessionStore,
    val resourceHelper: AppResources,
    val teamApiStore: Store<String, ServiceRegistry>
) : BaseRepository(0) {

    /** The team's reference-data API; the name most callers use for [requireProfessionApi]. */
    fun getTeamStore(teamSlug: String): ReferenceDataApi = requireProfessionApi(this, teamSlug)

    /** The same as [getTeamStore]. */
    fun getReferenceDataApi(teamSlug: String): ReferenceDataApi = getTeamStore(teamSlug)

    /** The same as [getTeamStore]. */
    fun getTeamSession(teamSlug: String): ReferenceDataApi = getTeamStore(teamSlug)


    companion object {
        fun getTeamStore(provider: ProfessionStoreProvider, teamSlug: String): ReferenceDataApi =
            requireProfessionApi(provider, teamSlug)

        fun requireProfessionApi(provider: ProfessionStoreProvider, teamSlug: String): ReferenceDataApi {
            // Null when the store has no registry for the team, the registry has no profession
            // API, or that API's value is null.
            val value = provider.teamApiStore.get(teamSlug)?.professionApi?.value
            // Any of those cases throws IllegalArgumentException instead of returning null.
            return requireNotNull(value)
        }
    }
}
