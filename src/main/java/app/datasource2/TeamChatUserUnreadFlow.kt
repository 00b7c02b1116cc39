package app.datasource2

import fr.syvator.app.domain.entities.ChatUserUnread
import fr.syvator.app.store.TeamStoreKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The unreads of a team's user conversations ([UnreadStore.userUnreads], keyed by team and user
 * slug), emitted again each time the store changes.
 */
class TeamChatUserUnreadFlow(
    private val unreads: UnreadStore,
    private val team: String,
) : Flow<Map<TeamStoreKey, ChatUserUnread>> {

    override suspend fun collect(collector: FlowCollector<Map<TeamStoreKey, ChatUserUnread>>) {
        unreads.userUnreads.readOnlyValuesFlow.collect { all -> collector.emit(all.filterKeys { it.team == team }) }
    }
}
