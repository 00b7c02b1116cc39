package app.videoconference

/**
 * A user's options in a conference: whether [user] (a slug) moderates it, the `moderation` that the
 * user's [fr.syvator.app.domain.entities.VideoConference.Invitation.User] carries.
 */
data class MeetingOptions(
    val user: String,
    val moderation: Boolean,
)
