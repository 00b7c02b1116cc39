/*
 * For a given channel, emits into the collector every user list the repository returns for the
 * store key's team and the channel's members plus moderators.
 */
package fr.syvator.app.ui.chat

import fr.syvator.app.domain.entities.Chan
import fr.syvator.app.domain.entities.FullLightUser
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

class MentionsFlatMap(private val viewModel: ChatViewModel) {
    suspend fun invoke(
        collector: FlowCollector<List<FullLightUser>>,
        chan: Chan?,
    ) {
        val flow =
            if (chan == null) {
                // A null channel still emits one empty list, so downstream gets a value instead of
                // nothing.
                flowOf(emptyList<FullLightUser>())
            } else {
                viewModel.userRepository
                    .getFullLightUsers(viewModel.storeKey.team, chan.members + chan.moderators)
            }
        // emitAll returns only once the chosen flow completes.
        collector.emitAll(flow)
    }
}
