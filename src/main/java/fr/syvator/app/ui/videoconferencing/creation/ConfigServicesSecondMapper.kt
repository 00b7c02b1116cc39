/*
 * Emits each config's services downstream, or an empty list for a null config, exactly as
 * ConfigServicesMapper does.
 */
package fr.syvator.app.ui.videoconferencing.creation

import fr.syvator.app.domain.entities.Config
import kotlinx.coroutines.flow.FlowCollector

internal class ConfigServicesSecondMapper(
    private val downstream: FlowCollector<List<String>>,
) : FlowCollector<Config?> {
    override suspend fun emit(value: Config?) {
        downstream.emit(value?.services ?: emptyList())
    }
}
