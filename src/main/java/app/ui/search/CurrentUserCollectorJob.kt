/*
 * Forwards each value of the repository's current user flow for the view model's team to the
 * receiver, through a nested collector.
 */
package app.ui.search

import kotlinx.coroutines.flow.FlowCollector

// Collects the current user's name into the produced state
internal class CurrentUserCollectorJob(
    private val outer: SearchListViewModel,
) {
    /**
     * Suspends until the flow completes or the coroutine is cancelled.
     */
    suspend fun run(receiver: c1.d2_2<String>) {
        outer.owner.userRepository.currentUser(outer.teamId)
            .collect(UserNameEmitter(receiver))
    }

    internal class UserNameEmitter(
        private val state: c1.d2_2<String>,
    ) : FlowCollector<String> {

        override suspend fun emit(value: String) {
            state.setValue(value)
        }
    }
}
