/*
 * Removes one attachment from a shared-files item. It picks the file by index from the current UI
 * state and clears removableFilesGuests while the repository call runs. An error message is
 * reported as a snackbar, and then the flag is set back to true.
 */
package app.ui.sharedfiles

import app.repository.SharedFilesRemoveFileCoroutine
import app.ui2.PlSnackbarEvent
import app.ui2.createSnackbarEvent
import fr.syvator.app.domain.entities.sharedfiles.SharedFilesRemoveFileRequest
import fr.syvator.app.ui.sharedfiles.SharedFilesDetailsViewModel
import fr.syvator.app.ui.sharedfiles.SharedFilesState2
import kotlinx.coroutines.CoroutineScope
import results.Outcome

internal class RemoveFileCoroutine(
    private val viewModel: SharedFilesDetailsViewModel,
    private val attachmentIndex: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {

        // Without a team key nothing happens, and the state is left untouched.
        val key = viewModel.teamKey ?: return

        val combined = viewModel.uiState
        // The state value must be a SharedFilesState2, or the cast throws.
        val state = combined.value as SharedFilesState2
        // An index outside the file list ends the call before any state change.
        var file = state.files.getOrNull(attachmentIndex) ?: return
        // Atomically disable the actions while the file is being removed
        while (true) {
            val current = combined.value
            val updated = current.copy(removableFilesGuests = false)
            // compareAndSet fails if another writer replaced the state after it was read; the loop
            // then retries on the fresh value, so that write is not lost.
            if (combined.compareAndSet(current, updated)) break
        }

        val repository = viewModel.repository
        val outcome = repository.runInDispatcher {
            SharedFilesRemoveFileCoroutine(
                repository,
                key,
                SharedFilesRemoveFileRequest(file.filename, file.mimeType, file.size, file.cdnUrl)
            )()
        }

        when (outcome) {
            is Outcome.OutcomeSuccess<*> -> {}
            is Outcome.OutcomeError -> outcome.errorMessage?.let {
                viewModel.commands.send(PlSnackbarEvent(it))
            }
        }

        // Restores the flag after both success and error, using the same retry loop.
        while (true) {
            val current = combined.value
            val updated = current.copy(removableFilesGuests = true)
            if (combined.compareAndSet(current, updated)) break
        }
    }
}
