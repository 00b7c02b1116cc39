/*
 * Watches a fixed list of user ids for the view model's store key and writes the active, currently
 * snoozed ones into the UI state's inputNotice. Data flows from the repository's user list,
 * through AbsentMembersFilter as light users, to AbsentMembersUpdater. run suspends until its
 * coroutine is cancelled.
 */
package fr.syvator.app.ui.chat

import fr.syvator.app.domain.entities.AccountTeamStatus
import fr.syvator.app.domain.entities.FullUser
import fr.syvator.app.domain.entities.IAggregatedLightUser
import fr.syvator.app.domain.entities.asLight
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

class WatchAbsentMembers(
    private val viewModel: ChatViewModel,
    private val userIds: List<String>,
) {

    /**
     * Each read of this property builds a new flow and calls observeUsers again.
     */
    val absentMembers: AbsentMembersFlow
        get() = AbsentMembersFlow(viewModel.userRepository.observeUsers(viewModel.storeKey.id, userIds))

    class AbsentMembersFlow(private val upstream: Flow<List<FullUser>>) :
        Flow<List<IAggregatedLightUser>> {
        override suspend fun collect(collector: FlowCollector<List<IAggregatedLightUser>>) {
            upstream.collect(AbsentMembersFilter(collector))
        }
    }

    // Keeps active members that are currently snoozed, as light users.
    class AbsentMembersFilter(
        private val downstream: FlowCollector<List<IAggregatedLightUser>>,
    ) : FlowCollector<List<FullUser>> {
        override suspend fun emit(value: List<FullUser>) {
            downstream.emit(
                value
                    .filter { it.status === AccountTeamStatus.ACTIVE && it.userAvailability.isCurrentlySnoozed }
                    .map { it.asLight() }
            )
        }
    }

    class AbsentMembersUpdater(private val viewModel: ChatViewModel) {
        suspend operator fun invoke(users: List<IAggregatedLightUser>) {
            // update may rerun its lambda if the state changes concurrently, so resolveInputState
            // can be called more than once for a single list.
            viewModel._uiState.update {
                it.copy(
                    inputNotice =
                        viewModel.resolveInputState(users)
                )
            }
        }
    }

    suspend fun run() {
        // collectLatest cancels an unfinished update when a newer user list arrives.
        absentMembers.collectLatest(AbsentMembersUpdater(viewModel)::invoke)
    }
}
