/*
 * Tracks user availability per team and user slug. Each new session seeds its active secretaries
 * as ONLINE, and evict or clear drop one team's entries or all of them.
 */
package app.datasource2

import fr.syvator.app.domain.entities.AccountTeamStatus
import fr.syvator.app.domain.entities.Session
import fr.syvator.app.domain.entities.UserAvailability
import fr.syvator.app.store.TeamStoreKey
import app.store.Store
import app.store.removeTeam

class UserAvailabilityStore : SessionCache {

    val store = Store<TeamStoreKey, UserAvailability>()

    override fun evict(teamSlug: String) {
        store.removeTeam(teamSlug)
    }

    override fun putSession(teamSlug: String, session: Session) {
        // Only users whose isSecretary is exactly true and whose status is ACTIVE get an entry, so
        // a null isSecretary is skipped.
        session.users
            .filter { it.isSecretary == true && it.status == AccountTeamStatus.ACTIVE }
            .map { it.slug }
            .forEach { userSlug ->
                val key = TeamStoreKey(teamSlug, userSlug)
                val value = UserAvailability(
                    status = UserAvailability.Status.ONLINE,
                    isSnoozed = null,
                    nextDateSnoozeUntil = null,
                    snoozeDetail = ""
                )
                // Users left out of the session keep whatever entry they already had, since this
                // method never removes any.
                store.put(key, value)
            }
    }

    override fun clear() {
        store.clearAll()
    }
}
