package directory

/** What the directory home sends to [NewChanViewModel.process]. */
sealed interface DirectoryHomeEvent {
    /** Load the user's entities of the team again (after a failed load). */
    data object Reload : DirectoryHomeEvent
}
