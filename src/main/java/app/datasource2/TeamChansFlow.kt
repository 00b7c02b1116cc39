package app.datasource2

import fr.syvator.app.domain.entities.Chan
import fr.syvator.app.store.TeamStoreKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The slugs of the chans that [source] (a chan store's values) holds for [teamSlug], at each of its values. */
class TeamChansFlow(
    private val source: Flow<Map<TeamStoreKey, Chan>>,
    private val teamSlug: String,
) : Flow<List<String>> {
    override suspend fun collect(collector: FlowCollector<List<String>>) =
        source.collect { chans -> collector.emit(chans.keys.filter { it.team == teamSlug }.map { it.slug }) }
}
