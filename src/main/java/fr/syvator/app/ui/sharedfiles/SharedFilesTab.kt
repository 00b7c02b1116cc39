package fr.syvator.app.ui.sharedfiles

/**
 * The tabs of the shared files screen (SharedFilesScreen): the invitation, the share's files and its guests.
 */
enum class SharedFilesTab {
    Invite,
    Files,
    Guests,
}
