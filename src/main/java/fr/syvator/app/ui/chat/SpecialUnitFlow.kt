package fr.syvator.app.ui.chat

import fr.syvator.app.domain.entities.VideoConference
import io.w1_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each conference emission becomes one Unit, so collectors react to it without reading the value.
 */
class SpecialUnitFlow(
    private val source: w1_2<VideoConference?>,
) : Flow<Unit> {
    // The source never completes, so collecting this flow never returns.
    override suspend fun collect(collector: FlowCollector<Unit>) {
        source.collect(SpecialUnitEmitter(collector))
    }
}
