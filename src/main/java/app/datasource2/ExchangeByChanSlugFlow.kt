/*
 * Projects a state map keyed by team and slug onto the one exchange for a given team and channel.
 * Each map the source emits goes through ExchangeStore.findExchange, and its result, which may be
 * null, is forwarded downstream.
 */
package app.datasource2

import fr.syvator.app.domain.entities.Exchange
import fr.syvator.app.store.TeamStoreKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class ExchangeByChanSlugFlow(
    private val source: StateFlow<Map<TeamStoreKey, Exchange>>,
    private val mapper: ExchangeStore,
    private val teamSlug: String,
    private val channelSlug: String,
) : Flow<Exchange?> {
    override suspend fun collect(collector: FlowCollector<Exchange?>) {
        source.collect(ExchangeByChanSlugCollector(collector, mapper, teamSlug, channelSlug))
    }

    class ExchangeByChanSlugCollector(
        private val collector: FlowCollector<Exchange?>,
        private val mapper: ExchangeStore,
        private val teamSlug: String,
        private val channelSlug: String,
    ) : FlowCollector<Map<TeamStoreKey, Exchange>> {
        override suspend fun emit(value: Map<TeamStoreKey, Exchange>) {
            // There is no duplicate filtering here, so any new map emits a lookup result again
            // even when the exchange found is unchanged.
            collector.emit(ExchangeStore.findExchange(value, teamSlug, channelSlug))
        }
    }
}
