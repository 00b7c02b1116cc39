/*
 * Emits the aggregated users for a list of user slugs in one team into a collector, following each
 * user's flow as it changes.
 */
package app.repository

import fr.syvator.app.domain.entities.AggregatedUser
import fr.syvator.app.store.TeamStoreKey
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onStart

class SideBarUserFlatMapLatest(private val userRepository: UserRepository, private val team: String) {
    suspend fun invoke(collector: FlowCollector<List<AggregatedUser?>>, slugs: List<String>) {
        // An empty slug list yields a single empty list. Otherwise an empty list goes out first,
        // then a list in slug order each time any user flow emits, once all of them have emitted.
        collector.emitAll(
                if (slugs.isEmpty()) flowOf(emptyList())
                else combine(*slugs.map { userRepository.getFullUserFlow(TeamStoreKey(team, it)) }.toTypedArray()) { it.toList() }
                        .onStart { emit(emptyList()) }
        )
    }
}
