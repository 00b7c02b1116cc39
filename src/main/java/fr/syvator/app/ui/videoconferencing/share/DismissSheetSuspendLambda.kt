package fr.syvator.app.ui.videoconferencing.share

import app.flow.getNavigationController

/** Handles a navigation event collected while the share screen is shown. */
@Suppress("FunctionName")
internal suspend fun VideoConferencingShareFragment.DismissSheetSuspendLambda(navigationEvent: ShareNavigationEvent) {
    when(navigationEvent) {
        // Does nothing when no navigation controller is attached.
        ShareNavigationEvent.PopEvent -> getNavigationController()?.popBackStack()
    }
}
