/*
 * Converts a state flow of the possibly absent user into a flow of global preferences, one value
 * for each user value.
 */
package app.datasource2

import fr.syvator.app.domain.entities.GlobalPreferences
import fr.syvator.app.domain.entities.User
import fr.syvator.app.domain.entities.defaultGlobalPreference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class GlobalPreferencesFlow(
    private val source: StateFlow<User?>,
) : Flow<GlobalPreferences> {
    override suspend fun collect(collector: FlowCollector<GlobalPreferences>) {
        source.collect(GlobalPreferencesCollector(collector))
    }

    class GlobalPreferencesCollector(
        private val collector: FlowCollector<GlobalPreferences>,
    ) : FlowCollector<User?> {
        override suspend fun emit(value: User?) {
            val prefs = value?.preferences?.global
            // Defaults are used when the user, their preferences or the global section is null.
            collector.emit(prefs ?: defaultGlobalPreference())
        }
    }
}
