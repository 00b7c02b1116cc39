/*
 * Keeps the view model's channel-module state in step with the stored channel for the screen's
 * team and slug. The channel stream is combined with the module-unread stream, so nothing is
 * collected until both have emitted once, and after that a change in either reruns the collector
 * with the latest channel. Each run rebuilds ChanModuleState from scratch and replaces the view
 * model's state, and watch suspends for as long as collection goes on.
 */
package app.chat

import fr.syvator.app.domain.entities.ChanModule
import fr.syvator.app.domain.entities.FullChan
import fr.syvator.app.store.TeamStoreKey
import fr.syvator.app.ui.chat.ChatViewModel2
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update

internal class WatchChanCoroutine(
    private val viewModel: ChatViewModel2
) {
    suspend fun watch() {
        val key = TeamStoreKey(team = viewModel.args.team, slug = viewModel.args.slug)
        viewModel.chanRepository.observeChanFull(key)
            // A new module unread count rebuilds the state as a new chan does.
            .combine(viewModel.chanRepository.observeChanModuleUnread(key)) { chan, _ -> chan }
            .collect(ChanUnreadCollector(viewModel))
    }

    private class ChanUnreadCollector(
        private val viewModel: ChatViewModel2
    ) : FlowCollector<FullChan?> {
        override suspend fun emit(value: FullChan?) {
            val chan = value
            val module = chan?.module
            // The when covers each module with no else branch, so a new ChanModule entry will not
            // compile until it is placed here; only OK_CHIMIO and PAIN_CARE show the module tab.
            val isChanModuleTabVisible = when (module) {
                null -> false
                ChanModule.ASTHMA -> false
                ChanModule.EXCHANGE -> false
                ChanModule.MEDICAL_ADVICE -> false
                ChanModule.SURVEY -> false
                ChanModule.VHC -> false
                ChanModule.OK_CHIMIO -> true
                ChanModule.PAIN_CARE -> true
            }
            // Null when there is no chan, no module or no unread count stored for the chan's module.
            val unread = chan?.module?.let {
                // Reads the current value of a fresh unread stream instead of the value from the
                // combine, and builds its key from the channel's own slug rather than the screen's
                // slug argument.
                viewModel.chanRepository.observeChanModuleUnread(TeamStoreKey(viewModel.args.team, chan.slug)).value
            }

            // The previous state is ignored; isChanLoading is true exactly when no channel has
            // been stored yet.
            viewModel.mutableState.update {
                ChanModuleState(
                    module = module,
                    isChanLoading = chan == null,
                    isChanModuleTabVisible = isChanModuleTabVisible,
                    moduleUnread = unread
                )
            }
        }
    }
}
