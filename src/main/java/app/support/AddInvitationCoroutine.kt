/*
 * Wraps one invitation in an add-invitation request and sends it through safeApiCall, using the
 * details view model's repository and store key. Callers run it as a suspend call object, so it
 * must be invoked from a coroutine.
 */
package app.support

import app.repository.apiAddInvitations
import app.repository.safeApiCall
import results.data
import results.error
import fr.syvator.app.domain.entities.VideoConference
import fr.syvator.app.domain.entities.VideoConferenceAddInvitationRequest
import fr.syvator.app.ui.videoconferencing.details.VideoConferencingDetailsViewModel

public class AddInvitationCoroutine(
    private val viewModel: VideoConferencingDetailsViewModel,
    private val invitation: VideoConference.Invitation,
) {
    public suspend operator fun invoke(): Unit {
        val repository = viewModel.videoConferencingRepository
        // The request takes a list, so the single invitation goes in as a one-element list.
        val request = VideoConferenceAddInvitationRequest(invitations = listOf(invitation))
        // The API call is not made here directly; it is handed to safeApiCall as a suspend lambda
        // together with the repository.
        val result = safeApiCall(
            repository,
            suspend { repository.apiAddInvitations(viewModel.storeKey, request) }
        )
        result.data?.also { }
        result.error?.also { }
    }
}
