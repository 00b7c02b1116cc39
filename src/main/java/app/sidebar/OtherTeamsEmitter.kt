package app.sidebar

import fr.syvator.app.domain.entities.AggregatedTeam
import kotlinx.coroutines.flow.FlowCollector

class OtherTeamsEmitter : suspend (FlowCollector<List<AggregatedTeam>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<AggregatedTeam>>) {
        // Emits a single empty list and completes, so no other teams are ever listed.
        collector.emit(emptyList())
    }
}
