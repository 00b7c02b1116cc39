/*
 * Combines the given team flows into one list flow. It emits after every flow has produced a
 * value, and again on each later emission. The list follows the array's order.
 */
package app.sidebar

import fr.syvator.app.domain.entities.AggregatedTeam
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

internal class TeamsCombiner(private val flows: Array<Flow<AggregatedTeam>>) : Flow<List<AggregatedTeam>> {
    override suspend fun collect(collector: FlowCollector<List<AggregatedTeam>>) {
        combine(*flows) { it.toList() }.collect(collector)
    }
}
