/*
 * Carries a list of invitations, of any kind, to add to a conference.
 */
package fr.syvator.app.domain.entities

data class VideoConferenceAddInvitationRequest(
    val invitations: List<VideoConference.Invitation>,
)
