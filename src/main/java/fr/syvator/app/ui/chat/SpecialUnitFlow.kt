package fr.syvator.app.ui.chat

import fr.syvator.app.domain.entities.VideoConference
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each conference emission becomes one Unit, so collectors react to it without reading the value.
 */
class SpecialUnitFlow(
    private val source: MutableStateFlow<VideoConference?>,
) : Flow<Unit> {
    // The source never completes, so collecting this flow never returns.
    override suspend fun collect(collector: FlowCollector<Unit>) {
        source.collect(SpecialUnitEmitter(collector))
    }
}
