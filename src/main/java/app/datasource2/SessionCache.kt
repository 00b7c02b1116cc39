package app.datasource2

import fr.syvator.app.domain.entities.Session

/**
 * A per-team cache that the session repository fills when a team's session loads and empties on
 * logout.
 */
interface SessionCache {
    /** Drops what is cached for [teamSlug]. */
    fun evict(teamSlug: String)

    /** Takes what it needs from the freshly loaded [session] of [teamSlug]. */
    fun putSession(teamSlug: String, session: Session)

    /** Drops everything. */
    fun clear()
}
