/*
 * Switches a collector to one user of a team: a non-null slug forwards that user's state flow, and
 * a null slug emits one null.
 */
package app.datasource2

import fr.syvator.app.domain.entities.User
import fr.syvator.app.store.TeamStoreKey
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

class CurrentUserFlatMapLatest(
    private val users: UserStore,
    private val teamSlug: String
) {
    suspend fun invoke(collector: FlowCollector<User?>, slug: String?) {
        if (slug != null) {
            val key = TeamStoreKey(teamSlug, slug)
            // A state flow never completes, so this call keeps forwarding updates until the
            // collecting coroutine is cancelled.
            collector.emitAll(
                users
                    .userStore
                    .getOrCreateStateFlow(
                        key
                    )
            )
        } else {
            collector.emitAll(flowOf(null))
        }
    }
}
