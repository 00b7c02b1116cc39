/*
 * Turns a config state flow into its list of services. Each config collected is forwarded as its
 * services, and a null config gives an empty list.
 */
package app.datasource2

import fr.syvator.app.domain.entities.Config
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class ServicesFlow(
    private val configFlow: StateFlow<Config?>,
) : Flow<List<String>> {
    override suspend fun collect(collector: FlowCollector<List<String>>) {
        configFlow.collect(ServicesFlowCollector(collector))
    }

    private class ServicesFlowCollector(
        private val collector: FlowCollector<List<String>>,
    ) : FlowCollector<Config?> {
        override suspend fun emit(value: Config?) {
            collector.emit(value?.services.orEmpty())
        }
    }
}
