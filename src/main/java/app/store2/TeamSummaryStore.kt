/*
 * Keeps PelbeVanSummary values keyed by TeamStoreKey in one Store behind the SessionCache
 * contract: evict removes one team's entries through removeTeam, and clear empties every entry.
 */
package app.store2

import app.datasource2.SessionCache
import app.store.Store
import fr.syvator.app.domain.entities.Session
import fr.syvator.app.domain.entities.pelbevan.PelbeVanSummary
import fr.syvator.app.store.TeamStoreKey
import app.store.removeTeam

class TeamSummaryStore : SessionCache {

    /**
     * Public, so callers can read summaries directly; putSummary writes a single entry into it.
     */
    val store = Store<TeamStoreKey, PelbeVanSummary>()

    override fun evict(teamSlug: String) {
        store.removeTeam(teamSlug)
    }

    fun putSummary(key: TeamStoreKey, summary: PelbeVanSummary): Unit = store.put(key, summary)

    override fun clear() {
        store.clearAll()
    }

    override fun putSession(teamSlug: String, session: Session) {
    }
}
