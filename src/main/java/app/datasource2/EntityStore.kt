package app.datasource2

import app.store.Store
import app.store.removeTeam
import fr.syvator.app.domain.entities.Entity
import fr.syvator.app.domain.entities.Session
import fr.syvator.app.store.TeamStoreKey

/** The directory's entities, keyed by team slug and entity slug. */
class EntityStore : SessionCache {
    val entities = Store<TeamStoreKey, Entity>()

    override fun evict(teamSlug: String) {
        entities.removeTeam(teamSlug)
    }

    /** Entities are not part of the session; they load from the directory. */
    override fun putSession(teamSlug: String, session: Session) = Unit

    override fun clear() {
        entities.clearAll()
    }

    fun saveEntity(key: TeamStoreKey, entity: Entity) {
        entities[key] = entity
    }
}
