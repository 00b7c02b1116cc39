/*
 * Forwards into the given collector a flow of full chans for the listed chan slugs, built by
 * observing each chan under the team's key and combining the results with a start action.
 */
package app.repository

import fr.syvator.app.domain.entities.FullChan
import fr.syvator.app.store.TeamStoreKey
import kotlinx.coroutines.flow.flowOf as i
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

suspend fun sideBarChans(
    collector: FlowCollector<in List<FullChan>>,
    chans: List<String>,
    repository: ChanRepository,
    teamSlug: String
) {
    // With no chans, a one-shot flow of an empty list is used instead, so the collector still
    // receives a value.
    val flow = if (chans.isNotEmpty()) {
            ChanCombineFlow(
                (chans.map {
                    repository.observeChanFull(TeamStoreKey(teamSlug, it))
                }).toTypedArray(),
                repository,
                teamSlug
            ).onStart(SideBarChansCoroutine()::invoke)
    } else {
        i(emptyList<FullChan>())
    }
    collector.emitAll(flow)
}
