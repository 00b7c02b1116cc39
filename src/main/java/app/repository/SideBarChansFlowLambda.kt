package app.repository

import fr.syvator.app.domain.entities.FullChan
import kotlinx.coroutines.flow.FlowCollector

/**
 * The side bar's step from a team's chan slugs to those chans with their unread counts
 * ([sideBarChans]), run again for each new list of slugs.
 */
class SideBarChansFlow(
    private val teamSlug: String,
    private val repository: ChanRepository,
) : suspend (FlowCollector<List<FullChan>>, List<String>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<FullChan>>, chans: List<String>) =
        sideBarChans(collector, chans, repository, teamSlug)
}
