package app.datasource2

import app.store.Store
import app.store.removeTeam
import fr.syvator.app.domain.entities.Chan
import fr.syvator.app.domain.entities.Session
import fr.syvator.app.store.TeamStoreKey

/** The chans of every team, keyed by team slug and chan slug. */
class ChanStore : SessionCache {
    val chans = Store<TeamStoreKey, Chan>()

    override fun evict(teamSlug: String) {
        chans.removeTeam(teamSlug)
    }

    /** The session's chans are added or replace stored ones; chans it lacks stay. */
    override fun putSession(teamSlug: String, session: Session) {
        chans.putAll(session.chans.associateBy { TeamStoreKey(teamSlug, it.slug) })
    }

    override fun clear() {
        chans.clearAll()
    }

    fun saveChan(key: TeamStoreKey, chan: Chan) {
        chans[key] = chan
    }
}
