package app.datasource2

import fr.syvator.app.domain.entities.Chan
import fr.syvator.app.store.TeamStoreKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The chans that [source] (a chan store's values) holds for [teamSlug], as they change. */
class TeamChansFlow(
    private val source: Flow<Map<TeamStoreKey, Chan>>,
    private val teamSlug: String,
) : Flow<List<Chan>> {
    override suspend fun collect(collector: FlowCollector<List<Chan>>) =
        source.collect { chans -> collector.emit(chans.filterKeys { it.team == teamSlug }.values.toList()) }
}
