package app.datasource2

import app.store.Store
import app.store.removeTeam
import fr.syvator.app.domain.entities.Notification
import fr.syvator.app.domain.entities.NotificationScope
import fr.syvator.app.domain.entities.Session
import fr.syvator.app.store.TeamStoreKey
import kotlinx.coroutines.flow.Flow

/**
 * Notification settings: the general ones of each team (keyed by team slug) and the scopes set on
 * single chans and users.
 */
class ScopedNotificationCache : SessionCache {
    val general = Store<String, Notification>()
    val chanScopes = Store<TeamStoreKey, NotificationScope>()
    val userScopes = Store<TeamStoreKey, NotificationScope>()

    /** [general] and [userScopes] under the names the team notification settings read them by. */
    val generalNotifications get() = general
    val scopes get() = userScopes

    override fun evict(teamSlug: String) {
        general.remove(teamSlug)
        chanScopes.removeTeam(teamSlug)
        userScopes.removeTeam(teamSlug)
    }

    override fun putSession(teamSlug: String, session: Session) {
        val notification = session.notification
        if (notification.general != null) {
            general.put(teamSlug, notification.general)
        } else {
            general.remove(teamSlug)
        }
        chanScopes.putAll(notification.chans.mapKeys { TeamStoreKey(teamSlug, it.key) })
        userScopes.putAll(notification.users.mapKeys { TeamStoreKey(teamSlug, it.key) })
    }

    override fun clear() {
        general.clearAll()
        chanScopes.clearAll()
        userScopes.clearAll()
    }
}

/** The scopes of [team]'s chans or users, as a map that changes with the store. */
fun Store<TeamStoreKey, NotificationScope>.getTeamScopesFlow(team: String): Flow<Map<TeamStoreKey, NotificationScope>> =
    TeamScopesFlow(readOnlyValuesFlow, team)
