/*
 * Looks up the full light users behind a set of exchanges and pushes each result into a Compose
 * produceState value. The view model supplies the team and the user repository. The Emitter
 * converts every list the flow emits into an immutable list for the state.
 */
package app.ui.search

import androidx.compose.runtime.ProduceStateScope

import fr.syvator.app.domain.entities.Exchange
import fr.syvator.app.domain.entities.FullLightUser
import fr.syvator.app.ui.search.SlRequestViewModel

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.FlowCollector

class ExchangeUsersCollector(
    private val exchanges: List<Exchange>,
    private val viewModel: SlRequestViewModel
) {

    private class Emitter(private val state: ProduceStateScope<ImmutableList<FullLightUser>>) : FlowCollector<List<FullLightUser>> {
        override suspend fun emit(value: List<FullLightUser>) {
            // Each emission replaces the whole state value. Lists are not merged.
            state.value = value.toImmutableList()
        }
    }

    /**
     * Suspends until the repository flow completes or the producing scope is cancelled.
     */
    suspend fun collectItems(state: ProduceStateScope<ImmutableList<FullLightUser>>) {
        viewModel.userRepository
            .getFullLightUsers(
                viewModel.teamId,
                exchanges.map { it.sender } + exchanges.mapNotNull { it.doctor }
            )
            .collect(Emitter(state))
    }

}
