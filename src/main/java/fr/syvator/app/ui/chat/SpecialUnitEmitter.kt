/*
 * Drops each video conference value, null included, and emits Unit, so downstream learns only that
 * the source emitted.
 */
package fr.syvator.app.ui.chat

import fr.syvator.app.domain.entities.VideoConference
import kotlinx.coroutines.flow.FlowCollector

class SpecialUnitEmitter(
    private val collector: FlowCollector<Unit>,
) : FlowCollector<VideoConference?> {
    override suspend fun emit(value: VideoConference?) {
        collector.emit(Unit)
    }
}
