package fr.syvator.app.ui.videoconferencing

/**
 * Whom a video conference is shared with, in the order the share sheet lists them.
 */
enum class VideoConferencingShareType {
    PandalabUser,
    PandalabGroup,
    ExternalUser,
    Patient,
}
