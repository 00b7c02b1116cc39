/*
 * Picks the preferences flow for a nullable user key: null gives a single default value, otherwise
 * the team-scoped user state from the user store is turned into preferences with consecutive
 * duplicates dropped.
 */
package app.datasource2

import fr.syvator.app.domain.entities.GlobalPreferences
import fr.syvator.app.domain.entities.defaultGlobalPreference
import fr.syvator.app.store.TeamStoreKey
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

class CurrentUserPreferencesFlatMap(
    private val userStore: UserStore,
    private val teamSlug: String,
) {

    suspend fun collect(collector: FlowCollector<GlobalPreferences>, value: String?) {
        val innerFlow = if (value == null) {
            flowOf(defaultGlobalPreference())
        } else {
            val global = userStore.userStore.getOrCreateStateFlow(TeamStoreKey(teamSlug, value))
            GlobalPreferencesFlow(global)
                .distinctUntilChanged()
        }

        // emitAll returns only when innerFlow completes; the state-backed branch never completes,
        // so the caller must cancel this collection to follow a new value.
        collector.emitAll(innerFlow)
    }
}
