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

    companion object {
        fun requireProfessionApi(provider: ProfessionStoreProvider, teamSlug: String): ReferenceDataApi {
            val value = provider.teamApiStore.get(teamSlug)?.professionApi?.value
            // Throws IllegalArgumentException if the team registry or its profession API is
            // absent, and never returns null.
            return requireNotNull(value)
        }
    }
}
