package app.repository

import fr.syvator.app.domain.entities.Chan
import fr.syvator.app.domain.entities.FullChan
import fr.syvator.app.store.TeamStoreKey
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll

/**
 * For the side bar: the team's chans with their unread counts ([ChanRepository.observeChanFull]),
 * following each chan until the next list arrives; chans not found are left out.
 */
class SideBarChansFlow(
    private val teamSlug: String,
    private val repository: ChanRepository,
) : suspend (FlowCollector<List<FullChan>>, List<Chan>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<FullChan>>, chans: List<Chan>) {
        if (chans.isEmpty()) {
            collector.emit(emptyList())
            return
        }
        val flows = chans.map { repository.observeChanFull(TeamStoreKey(teamSlug, it.slug)) }
        collector.emitAll(combine(flows) { fullChans -> fullChans.filterNotNull() })
    }
}
