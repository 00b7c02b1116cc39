/*
 * Cancels the view model's conference through its repository and shows any failure as a snackbar
 * event.
 */
package fr.syvator.app.ui.videoconferencing.details

import app.ncbi.createSnackbarEvent

class CancelConferenceAction(private val viewModel: VideoConferencingDetailsViewModel) {
    suspend operator fun invoke() {
        val outcome = viewModel.videoConferencingRepository.cancelConference(
            viewModel.videoConferencingId
        )
        val failure = outcome.errorOrNull()
        if (failure != null) {
            viewModel.mutableUserNotification.value =
                createSnackbarEvent(failure.errorMessage)
        }
        // The loop retries until compare-and-set succeeds, so loading is cleared on success or
        // failure without losing a state change made concurrently by another writer.
        while (true) {
            val value = viewModel.mutableState.value
            if (viewModel.mutableState.compareAndSet(value, value.copy(loading = false))) {
                break
            }
        }
    }
}
