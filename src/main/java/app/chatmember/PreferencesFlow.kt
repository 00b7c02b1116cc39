/*
 * Turns a nullable preferences state flow into a flow that emits only loaded values. Each collect
 * subscribes to the source with a collector that drops nulls and forwards every other value
 * downstream.
 */
package app.chatmember

import fr.syvator.app.domain.entities.GlobalPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * Maps a StateFlow<GlobalPreferences?> to a Flow<GlobalPreferences>,
 * forwarding only non-null values.
 */
public class PreferencesFlow(
    private val source: StateFlow<GlobalPreferences?>,
) : Flow<GlobalPreferences> {
    override suspend fun collect(p1: FlowCollector<GlobalPreferences>) {
        source.collect(PreferencesFlowCollector(p1))
    }

    private class PreferencesFlowCollector(
        private val downstream: FlowCollector<GlobalPreferences>,
    ) : FlowCollector<GlobalPreferences?> {
        override suspend fun emit(value: GlobalPreferences?) {
            // A null source value emits nothing, so collectors wait until preferences arrive.
            if (value != null) {
                downstream.emit(value)
            }
        }
    }
}
