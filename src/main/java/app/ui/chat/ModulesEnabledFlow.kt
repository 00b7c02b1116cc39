/*
 * Maps a config state flow to a boolean flow that is true only when the config is non-null and its
 * chanModules are non-empty.
 */
package app.ui.chat

import fr.syvator.app.domain.entities.Config
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class ModulesEnabledFlow(val source: StateFlow<Config?>): Flow<Boolean>{

    class ModulesEnabledCollector(val downstream: FlowCollector<Boolean>): FlowCollector<Config?> {
        override suspend fun emit(value: Config?) {
            // A null config and null chanModules both yield false.
            downstream.emit(value?.chanModules?.isNotEmpty() ?: false)
        }
    }

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        val sharedFlowCollector = ModulesEnabledCollector(collector)
        // A StateFlow never completes, so this suspends for as long as the collector keeps
        // collecting.
        source.collect(sharedFlowCollector)
    }
}
