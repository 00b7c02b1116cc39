package app.ui.callbacks

import fr.syvator.app.domain.entities.IAggregatedLightUser
import kotlinx.coroutines.flow.FlowCollector

// Emits the user's label (or the default label when there is none), skipping null labels.
class TeamNameCollector<T>(
    private val upstream: FlowCollector<String>,
    private val defaultLabel: String?
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val label = (value as IAggregatedLightUser?)?.label ?: defaultLabel
        label?.let { upstream.emit(it) }
    }
}
