package app.repository

import app.api.ContactApi
import app.datasource2.ContactStore
import app.networking.ServiceRegistry
import app.store.Store

/** The user's contacts, loaded through the team's [ContactApi] and cached in [dataSource]. */
class ContactRepository(
    val dataSource: ContactStore,
    private val teamApiStore: Store<String, ServiceRegistry>,
) : JsonMapper() {

    /** Throws IllegalArgumentException when the team has no registry entry. */
    fun requireApi(team: String): ContactApi = requireNotNull(teamApiStore[team]?.contactApi?.value)
}
