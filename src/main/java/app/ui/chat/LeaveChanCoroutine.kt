/*
 * Leaves the current channel through the repository's dispatcher, using a team key derived from
 * the message key. A failed outcome is reported with its error message and success reports
 * nothing. Once the call returns with either outcome, isLeaving is reset to false.
 */
package app.ui.chat

import app.repository.LeaveChanCall
import fr.syvator.app.repository.runInDispatcher
import results.Outcome
import fr.syvator.app.ui.chat.details.ChatDetailsViewModel

class LeaveChanCoroutine(private val viewModel: ChatDetailsViewModel) {
    suspend fun run() {
        val teamStoreKey = viewModel.messageStoreKey.toTeamStoreKey()
        val result = viewModel.chanRepository.runInDispatcher(
            LeaveChanCall(
                teamStoreKey,
                viewModel.chanRepository
            )
        )
        val failure = result as? Outcome.OutcomeError
        if (failure != null) {
            viewModel.notifyFailure(failure.error.message)
        }
        viewModel.isLeaving.value = false
    }
}
