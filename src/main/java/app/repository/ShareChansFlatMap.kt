/*
 * Works as a flatMap-style transform from a list of chan slugs to a flow of full chans in one
 * team. An empty list yields one empty list. Otherwise each chan is observed and its null values
 * are dropped, and an empty list is emitted first.
 */
package app.repository

import fr.syvator.app.domain.entities.FullChan as ShareChanModel
import fr.syvator.app.store.TeamStoreKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onStart

internal class ShareChansFlatMap(
    private val teamSlug: String,
    private val chanStore: ChanRepository
) : suspend (FlowCollector<List<ShareChanModel?>>, List<String>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<ShareChanModel?>>, value: List<String>) {
        val flow: Flow<List<ShareChanModel?>> = if (value.isEmpty()) {
            flowOf(emptyList())
        } else {
            val flows = value.map { chanSlug -> chanStore.observeChanFull(TeamStoreKey(teamSlug, chanSlug)) }
                .toTypedArray<Flow<ShareChanModel?>>()
            // With nulls filtered out, a chan that has no value yet emits nothing here.
            CombinedChansFlow(Array(flows.size) { flows[it].filterNotNull() }).onStart { emit(emptyList()) }
        }
        // Suspends until the chosen flow completes or the collection is cancelled.
        collector.emitAll(flow)
    }
}
