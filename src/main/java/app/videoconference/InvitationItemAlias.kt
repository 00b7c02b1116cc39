package app.videoconference

/**
 * The name the video conference details (ViewState.invitations, VideoConferenceDetailsKt) give the
 * invitation row model [VcInvitationItem].
 */
typealias InvitationItem = VcInvitationItem
