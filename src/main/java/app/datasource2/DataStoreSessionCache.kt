package app.datasource2

import app.storage.DataStoreHelper
import app.store.Store
import fr.syvator.app.domain.entities.Certification
import fr.syvator.app.domain.entities.Session

/**
 * The teams' certifications, keyed by team slug, beside the persisted account configuration.
 */
class DataStoreSessionCache(val dataStoreHelper: DataStoreHelper) : SessionCache {

    val certifications = Store<String, Certification>()

    override fun evict(teamSlug: String) {
        certifications.remove(teamSlug)
    }

    override fun putSession(teamSlug: String, session: Session) = Unit

    override fun clear() {
        certifications.clearAll()
    }
}
