/*
 * Forwards the services of each config downstream, and an empty list when the config is null.
 */
package fr.syvator.app.ui.videoconferencing.creation

import fr.syvator.app.domain.entities.Config
import kotlinx.coroutines.flow.FlowCollector

internal class ConfigServicesMapper(
    private val downstream: FlowCollector<List<String>>,
) : FlowCollector<Config?> {
    override suspend fun emit(value: Config?) {
        downstream.emit(value?.services ?: emptyList())
    }
}
