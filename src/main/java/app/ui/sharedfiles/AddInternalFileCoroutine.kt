package app.ui.sharedfiles

import data.runInDispatcher
import fr.syvator.app.domain.entities.BaseAttachmentImpl
import mapping.toApi
import results.Outcome
import snackbar.createSnackbarEvent

/**
 * Adds an already stored attachment to the current team, doing nothing when teamKey is null. Only
 * a failure is reported, as a snackbar on commands.
 */
suspend fun SharedFilesDetailsViewModel.addInternalFileCoroutine(response: BaseAttachmentImpl) {
    val currentTeamKey = teamKey ?: return
    val request = response.toApi()
    val result = repository.runInDispatcher {
        app.repository.SharedFileAddCall(
            teamKey = currentTeamKey,
            request = request,
        )
    }

    when (result) {
        is Outcome.OutcomeError -> {
            val commandResult = createSnackbarEvent(
                input = result.error.getErrorMessage()
            )
            commands.emit(
                commandResult
            )
        }

        is Outcome.OutcomeSuccess -> {
            // Nothing to do
        }
    }
}
