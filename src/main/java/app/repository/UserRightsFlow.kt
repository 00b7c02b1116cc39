/*
 * Maps a flow of possibly null users to a flow of rights lists, emitting one list for each
 * upstream user value.
 */
package app.repository

import fr.syvator.app.domain.entities.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserRightsFlow(
    private val upstream: Flow<User?>,
) : Flow<List<String>> {
    override suspend fun collect(collector: FlowCollector<List<String>>) {
        // Each collect starts a fresh collection of upstream, wrapping the downstream collector.
        upstream.collect(UserRightsCollector(collector))
    }

    class UserRightsCollector(
        private val collector: FlowCollector<List<String>>,
    ) : FlowCollector<User?> {
        override suspend fun emit(value: User?) {
            // A null user yields an empty list, so downstream never receives null.
            val rights = value?.rights ?: emptyList()
            collector.emit(rights)
        }
    }
}
