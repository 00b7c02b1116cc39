package app.repository

import app.networking.ServiceRegistry
import app.store.Store

/**
 * Adds no members of its own; it only exposes teamApiStore.
 */
class TeamApiRepository(val teamApiStore: Store<String, ServiceRegistry>) : BaseRepository() {

}
