/*
 * Archives the current team's shared files while the form's "button-group" is disabled, and
 * enables it again once the repository call has returned. Errors that carry a message go to
 * commands as a snackbar, and success sends nothing.
 */
package app.ui.sharedfiles

import fr.syvator.app.ui.sharedfiles.SharedFilesDetailsViewModel
import fr.syvator.app.domain.entities.sharedfiles.SharedFilesArchiveRequest
import io.github.brarotro.kotoseform.Condition
import results.Outcome
import app.ui2.PlSnackbarEvent

suspend fun SharedFilesDetailsViewModel.archiveCoroutine() {
    val currentTeamKey = teamKey ?: return
    val buttonGroup = form.getGroupByTag("button-group")
    // Disabling comes before the call so the buttons can't start a second archive while this one
    // runs; if no group has that tag, the call still proceeds.
    buttonGroup?.enabledCondition = Condition.False

    val result = repository.runInDispatcher(
        app.repository.SharedFilesArchiveSuspendLambda(
            repository = repository, key = currentTeamKey,
            request = SharedFilesArchiveRequest()
        )
    )

    when (result) {
        is Outcome.OutcomeError -> {
            result.errorMessage?.let { errorMessage ->
                commands.send(
                    PlSnackbarEvent(
                        errorMessage
                    )
                )
            }
        }

        is Outcome.OutcomeSuccess<*> -> {
            // Nothing to do
        }
    }
    // Reached after either outcome, so the buttons come back even when archiving failed.
    buttonGroup?.enabledCondition = Condition.True
}
