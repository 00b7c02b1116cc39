package fr.syvator.app.ui.videoconferencing.details

import app.repository.VideoConferenceDeleteAction
import app.repository.VideoConferenceEditSuspendLambda
import app.repository.VideoConferenceRepository
import app.videoconference.VcInvitationItem
import fr.syvator.app.domain.entities.VideoConference
import fr.syvator.app.domain.entities.VideoConferenceUpdateRequest
import fr.syvator.app.store.TeamStoreKey

/**
 * Cancels the conference of [key] through the API's delete, which answers the conference as it
 * now stands (stored, so the screens that observe it follow); a failure is returned as an error
 * outcome. Serves CancelConferenceAction.
 */
suspend fun VideoConferenceRepository.cancelConference(key: TeamStoreKey) =
    runInDispatcher { VideoConferenceDeleteAction(this, key)() }

/**
 * Sends [request] as the new state of the conference of [key] and stores the answer; a failure is
 * returned as an error outcome. Serves UpdateConferenceAction and DeleteInvitationAction.
 */
suspend fun VideoConferenceRepository.updateConference(key: TeamStoreKey, request: VideoConferenceUpdateRequest) =
    runInDispatcher { VideoConferenceEditSuspendLambda(this, key, request)() }

/**
 * The conference invitation a row stands for ([VcInvitationItem.source]). Serves
 * VideoConferencingDetailsViewModel (ViewAction.RemoveInvitation).
 */
val VcInvitationItem.invitation: VideoConference.Invitation
    get() = source
