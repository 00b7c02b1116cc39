/*
 * Looks up the asthma API among the service registries kept in a keyed store.
 */
package app.repository.module

import api.AsthmaApi
import app.networking.ServiceRegistry
import app.repository.JsonMapper
import app.store.Store

internal class AsthmaRepository(private val teamApiStore: Store<String, ServiceRegistry>) : JsonMapper(0) {

    fun getApi(key: String): AsthmaApi {
        // requireNotNull throws when key has no entry or its service value is null.
        return requireNotNull(teamApiStore.get(key)?.teamMembersService?.value as AsthmaApi?)
    }

}
