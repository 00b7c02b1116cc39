/*
 * Caches full users, light users and each team's current user slug, and exposes them as flows.
 * putSession fills in a team's users and its current slug, while evict removes one team's entries
 * and clear removes all of them. observeUser joins a user's light and full records with the
 * current user's preferences into one aggregated light user.
 */
package app.datasource2

import app.store.Store
import fr.syvator.app.domain.entities.GlobalPreferences
import fr.syvator.app.domain.entities.LightUser
import fr.syvator.app.domain.entities.Session
import fr.syvator.app.domain.entities.User
import fr.syvator.app.store.TeamStoreKey
import app.store.removeTeam
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.transformLatest

class UserStore(
    val professionStore: ProfessionStore,
    val userStore: Store<TeamStoreKey, User>,
    private val lightUserStore: Store<TeamStoreKey, LightUser>,
    val userSlugStore: Store<String, String>
) : SessionCache {
    override fun evict(teamSlug: String) {
        userStore.removeTeam(teamSlug)
        lightUserStore.removeTeam(teamSlug)
        // The slug store is keyed by team slug alone, so a single remove drops the team's entry.
        userSlugStore.remove(teamSlug)
    }

    override fun putSession(teamSlug: String, session: Session) {
        // Users that share a slug collapse to the last one before being stored.
        val users = session.users.associateBy { TeamStoreKey(teamSlug, it.slug) }
        userStore.putAll(users)
        userSlugStore.put(teamSlug, session.my)
    }

    override fun clear() {
        userStore.clearAll()
        lightUserStore.clearAll()
        userSlugStore.clearAll()
    }

    fun observeUsers(teamSlug: String) =
        userStore.readOnlyValuesFlow.combine(lightUserStore.readOnlyValuesFlow, LightUsersCombiner(teamSlug))

    fun observeMyUser(
        teamSlug: String
    ): Flow<GlobalPreferences?> {
        // Each time the current user's slug changes, transformLatest switches to that user's
        // preferences and cancels the previous inner flow.
        return userSlugStore.getOrCreateStateFlow(teamSlug)
            .transformLatest { CurrentUserPreferencesFlatMap(this@UserStore, teamSlug).collect(this, it) }
    }

    /** The current user's global preferences, once known. */
    fun observeTeam(teamSlug: String) = observeMyUser(teamSlug).filterNotNull()

    /**
     * Emits null until a user record and the preferences are both available; a LightUser entry
     * takes precedence over the full User.
     */
    fun observeUser(key: TeamStoreKey) = lightUserStore.getOrCreateStateFlow(key)
        .combine(userStore.getOrCreateStateFlow(key), LightUserFlow()::invoke)
        .combine(observeMyUser(key.teamSlug), AggregatedLightUserFlow()::invoke)

    fun putUser(team: String, user: User) {
        userStore[TeamStoreKey(team, user.slug)] = user
    }
}
