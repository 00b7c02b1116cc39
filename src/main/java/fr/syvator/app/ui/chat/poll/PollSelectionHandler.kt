/*
 * Reacts to poll load states: an Initial state pops the fragment's navigation back stack, and any
 * other state is ignored.
 */
package fr.syvator.app.ui.chat.poll

import app.flow.getNavigationController
import kotlinx.coroutines.CoroutineScope

class PollSelectionHandler(private val fragment: NewPollFragment) : suspend (CoroutineScope, PollLoadState) -> Unit {
    suspend fun handle(selection: PollLoadState) {
        when (selection) {
            PollLoadState.Initial -> {
                // With no navigation controller, the safe call does nothing.
                fragment.getNavigationController()?.popBackStack()
            }
        }
    }

    /** What NewPollFragment's event collection calls with each event. */
    override suspend fun invoke(scope: CoroutineScope, selection: PollLoadState) = handle(selection)
}
