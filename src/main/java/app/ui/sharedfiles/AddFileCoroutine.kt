/*
 * Registers an upload already held in ephemeral storage as an external shared file for the current
 * team, then turns the outcome into a snackbar event. The repository call runs through
 * runInDispatcher, and the event is handed with the upload key to removeUploadFile, so the pending
 * upload entry is cleared after both success and error.
 */
package app.ui.sharedfiles

import app.repository.AddExternalFileCoroutine
import fr.syvator.app.R
import fr.syvator.app.domain.entities.cdn.EphemeralUploadResponse
import fr.syvator.app.domain.entities.sharedfiles.SharedFilesAddExternalFileRequest
import fr.syvator.app.ui.sharedfiles.SharedFilesDetailsViewModel
import results.Outcome
import app.ui2.PlSnackbarEvent
import app.ui2.createSnackbarEvent

suspend fun SharedFilesDetailsViewModel.addFileCoroutine(
    response: EphemeralUploadResponse,
    key: String,
) {
    // With no team key the function returns before any call, so removeUploadFile is never reached
    // and the upload entry stays.
    val currentTeamKey = teamKey ?: return

    val command = SharedFilesAddExternalFileRequest(
        ephemeralToken = response.ephemeralToken
    )

    val result = repository.runInDispatcher {
        AddExternalFileCoroutine(repository).run(currentTeamKey, command)
    }

    val commandResult = when (result) {
        is Outcome.OutcomeError -> createSnackbarEvent(
            message = result.errorMessage
        )

        is Outcome.OutcomeSuccess -> PlSnackbarEvent(
            message = resourceHelper.getStringResource(R.string.shared_files_detail_upload_file_success),
        )
    }

    removeUploadFile(key, commandResult)
}
