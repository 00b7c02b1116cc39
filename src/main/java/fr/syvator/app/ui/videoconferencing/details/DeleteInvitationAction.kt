/*
 * Sends the update request for the view model's conference and, once the repository answers,
 * removes the given invitation from the invitations being removed, whatever the outcome.
 */
package fr.syvator.app.ui.videoconferencing.details

import fr.syvator.app.domain.entities.VideoConference
import fr.syvator.app.domain.entities.VideoConferenceUpdateRequest
import app.ncbi.createSnackbarEvent

class DeleteInvitationAction(
    private val viewModel: VideoConferencingDetailsViewModel,
    private val request: VideoConferenceUpdateRequest,
    private val invitation: VideoConference.Invitation
) {
    suspend operator fun invoke() {
        val outcome = viewModel.videoConferencingRepository.updateConference(
            viewModel.videoConferencingId,
            request
        )
        // A failed update only produces a snackbar; the invitation still leaves the pending
        // removals below.
        val failure = outcome.errorOrNull()
        if (failure != null) {
            viewModel.mutableUserNotification.value =
                createSnackbarEvent(failure.errorMessage)
        }
        // The compare-and-set retry keeps entries that concurrent actions added or removed in the
        // meantime.
        while (true) {
            val value = viewModel.mutableState.value
            if (viewModel.mutableState.compareAndSet(
                    value,
                    value.copy(
                        invitationsBeingRemoved = value.invitationsBeingRemoved.minus(invitation)
                    )
                )
            ) {
                break
            }
        }
    }
}
