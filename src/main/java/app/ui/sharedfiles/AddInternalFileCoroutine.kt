/*
 * Adds an existing attachment to the current team's shared files through SharedFileAddCall on the
 * repository's dispatcher. Only failures give feedback: an error with a message goes to commands
 * as a snackbar, an error without one is dropped, and success does nothing here.
 */
package app.ui.sharedfiles

import fr.syvator.app.ui.sharedfiles.SharedFilesDetailsViewModel
import fr.syvator.app.domain.entities.BaseAttachmentImpl
import app.ui2.PlSnackbarEvent
import results.Outcome

suspend fun SharedFilesDetailsViewModel.addInternalFileCoroutine(response: BaseAttachmentImpl) {
    val currentTeamKey = teamKey ?: return
    val request = response
    val result = repository.runInDispatcher {
        app.repository.SharedFileAddCall(
            repository = repository, key = currentTeamKey,
            attachment = request,
        )()
    }

    when (result) {
        is Outcome.OutcomeError -> {
            val commandResult = PlSnackbarEvent(
                result.errorMessage ?: return
            )
            commands.send(
                commandResult
            )
        }

        is Outcome.OutcomeSuccess<*> -> {
            // Nothing to do
        }
    }
}
