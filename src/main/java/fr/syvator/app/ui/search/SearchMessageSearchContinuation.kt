/*
 * Runs a message search for the view model's team and applies the outcome. On success, the found
 * messages are placed before the current ones; on failure, an error snackbar event is set. In both
 * cases loading is then switched off.
 */
package fr.syvator.app.ui.search

import app.ui2.FormValidity
import app.ui2.PlSnackbarEvent
import fr.syvator.app.domain.entities.search.SearchMessageRequest
import kotlinx.coroutines.flow.update
import results.Outcome

internal suspend fun SearchMessageViewModel.SearchMessageSearchContinuation(request: SearchMessageRequest) {
    when (val result = searchRepository.searchMessages(team, request)) {
        is Outcome.OutcomeSuccess -> mutableMessages.update { result.data + it }
        is Outcome.OutcomeError -> mutableSnackbarMessage.update {
            // Without a message no snackbar event is shown
            result.error.errorMessage()?.let { message ->
                PlSnackbarEvent(message, style = FormValidity.Error)
            }
        }
    }
    mutableState.update { it.copy(loading = false) }
}
