/*
 * Asks, via the repository's dispatcher, for the current user to become moderator of the chat.
 * Only a failure is surfaced, as an error message, and success changes no state.
 */
package app.ui.chat

import app.repository.AskToBeModeratorAction
import app.store.toTeamStoreKey
import fr.syvator.app.ui.chat.details.ChatDetailsViewModel
import results.Outcome

suspend fun ChatDetailsViewModel.askToBecomeModerator() {
    val key = storeKey.toTeamStoreKey()
    val outcome = chanRepository.runInDispatcher {
        AskToBeModeratorAction(key, chanRepository)()
    }
    when (outcome) {
        is Outcome.OutcomeError -> showError(outcome.error.errorMessage())
        is Outcome.OutcomeSuccess -> {
            // nothing to do on success
        }
    }
}
