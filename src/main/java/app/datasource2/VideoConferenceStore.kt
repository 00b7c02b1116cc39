/*
 * Keeps team-scoped conferences that saveConference writes. Evict drops one team's entries, clear
 * drops all, and putSession ignores the session, so a reload keeps them.
 */
package app.datasource2

import app.store.Store
import app.store.removeTeam
import fr.syvator.app.domain.entities.Session
import fr.syvator.app.domain.entities.VideoConference
import fr.syvator.app.store.TeamStoreKey

/** Video conferences, keyed by team slug and conference slug. */
class VideoConferenceStore : SessionCache {
    val conferences = Store<TeamStoreKey, VideoConference>()

    override fun evict(teamSlug: String) {
        conferences.removeTeam(teamSlug)
    }

    override fun putSession(teamSlug: String, session: Session) = Unit

    override fun clear() {
        conferences.clearAll()
    }

    /**
     * Overwrites any conference stored under the same key.
     */
    fun saveConference(key: TeamStoreKey, conference: VideoConference) {
        conferences[key] = conference
    }
}
