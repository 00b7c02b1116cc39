/*
 * Looks up the appointment service registered for a team slug and returns it as a VhcApi.
 */
package app.repository.module

import api.VhcApi
import app.networking.ServiceRegistry
import app.repository.JsonMapper
import app.store.Store

class VhcRepository(
    private val teamApiStore : Store<String, ServiceRegistry>,
) : JsonMapper(){

    fun getApi(teamSlug : String) : VhcApi {
        // Throws IllegalArgumentException when the slug has no registry or the service value is
        // null. A value of another type fails the cast instead.
        val api = requireNotNull(teamApiStore.get(teamSlug)?.appointmentService?.value as VhcApi?)
        return api
    }
}
