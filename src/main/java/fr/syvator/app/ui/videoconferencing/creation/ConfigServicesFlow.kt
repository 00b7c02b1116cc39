/*
 * Derives a flow of service lists from a state flow of optional config, sending every config state
 * through ConfigServicesMapper.
 */
package fr.syvator.app.ui.videoconferencing.creation

import fr.syvator.app.domain.entities.Config
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

internal class ConfigServicesFlow(
    private val source: StateFlow<Config?>,
) : Flow<List<String>> {
    /**
     * The source is a StateFlow, so this collection does not complete by itself.
     */
    override suspend fun collect(collector: FlowCollector<List<String>>) {
        source.collect(ConfigServicesMapper(collector))
    }
}
