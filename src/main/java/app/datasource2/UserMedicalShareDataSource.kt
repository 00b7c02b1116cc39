/*
 * Caches medical share data per team slug and keeps it in step with sessions through the
 * SessionCache callbacks.
 */
package app.datasource2

import app.store.Store
import fr.syvator.app.domain.entities.Session
import fr.syvator.app.domain.entities.UmsTo
import fr.syvator.app.domain.entities.UserMedicalShare

class UserMedicalShareDataSource(
    val sessionDataSource: TeamSessionStore,
    val userDataSource: UserStore,
) : SessionCache {
    val userMedicalShareCache = Store<String, UserMedicalShare>()
    val teamUmsToCache = Store<String, List<UmsTo>>()


    override fun evict(teamSlug: String) {
        userMedicalShareCache.remove(teamSlug)
        teamUmsToCache.remove(teamSlug)
    }

    /**
     * Only userMedicalShareCache is filled from the session. teamUmsToCache is not written in this
     * class, yet evict and clear empty both caches.
     */
    override fun putSession(teamSlug: String, session: Session) {
        userMedicalShareCache.put(teamSlug, session.userMedicalShare)
    }

    override fun clear() {
        userMedicalShareCache.clearAll()
        teamUmsToCache.clearAll()
    }
}
