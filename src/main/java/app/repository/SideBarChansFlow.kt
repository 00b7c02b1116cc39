package app.repository

import fr.syvator.app.domain.entities.Chan
import fr.syvator.app.store.TeamStoreKey
import io.i
import io.q_2
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

suspend fun sideBarChans(
    collector: FlowCollector<in List<Chan>>,
    chans: List<String>,
    repository: ChanRepository,
    teamSlug: String
) {
    // An empty slug list takes the else branch rather than combining an empty array of flows.
    val flow = if (chans.isNotEmpty()) {
        q_2(
            SideBarChansCoroutine(2, null),
            ChanCombineFlow(
                (chans.map {
                    // There is one observed flow per slug, in list order, all under the same team.
                    repository.observeChanFull(TeamStoreKey(teamSlug, it))
                }).toTypedArray(),
                repository,
                teamSlug
            )
        )
    } else {
        i(emptyList<Chan>())
    }
    collector.emitAll(flow)
}
