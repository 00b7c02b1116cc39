/*
 * Sends the update request for the view model's conference, reports a failure as a snackbar event,
 * then clears the loading flag either way.
 */
package fr.syvator.app.ui.videoconferencing.details

import fr.syvator.app.domain.entities.VideoConferenceUpdateRequest
import app.ncbi.createSnackbarEvent

class UpdateConferenceAction(
    private val viewModel: VideoConferencingDetailsViewModel,
    private val request: VideoConferenceUpdateRequest
) {
    suspend operator fun invoke() {
        val outcome = viewModel.videoConferencingRepository.updateConference(
            viewModel.videoConferencingId,
            request
        )
        val failure = outcome.errorOrNull()
        if (failure != null) {
            viewModel.mutableUserNotification.value =
                createSnackbarEvent(failure.errorMessage)
        }
        // A failed compare-and-set re-reads the state and tries again, so fields changed
        // concurrently survive and only loading is reset.
        while (true) {
            val value = viewModel.mutableState.value
            if (viewModel.mutableState.compareAndSet(value, value.copy(loading = false))) {
                break
            }
        }
    }
}
