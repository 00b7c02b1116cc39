/*
 * Actions the video conference details UI reports to its handler, each variant carrying the data
 * needed to handle it. The read-only fragment handles only RetryLoadDetails and ignores the rest.
 */
package fr.syvator.app.ui.videoconferencing.details

import fr.syvator.app.domain.entities.VideoConferenceUpdateRequest
import fr.syvator.app.ui.videoconferencing.share.ShareTarget
import app.videoconference.VcInvitationItem

sealed class ViewAction {

    data class Edit(val request: VideoConferenceUpdateRequest) : ViewAction()
    data object Cancel : ViewAction()
    data class RemoveInvitation(val invitation: VcInvitationItem) : ViewAction()
    data class HandleShareResult(val result: ShareTarget) : ViewAction()
    data object RetryLoadDetails : ViewAction()
    data class RenewTeleconsult(val slug: String) : ViewAction()

}
