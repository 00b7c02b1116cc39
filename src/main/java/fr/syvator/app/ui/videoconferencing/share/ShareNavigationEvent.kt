package fr.syvator.app.ui.videoconferencing.share

/** Where the share screen goes on its own. */
sealed interface ShareNavigationEvent {
    /** Leave the screen: the conference it shares was archived. */
    data object PopEvent : ShareNavigationEvent
}
