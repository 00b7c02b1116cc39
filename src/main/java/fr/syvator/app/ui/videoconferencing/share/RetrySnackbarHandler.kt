/*
 * Reacts to a snackbar result: after a retry action it bumps the user or group page counter of the
 * search view model for its current share type, then clears the view model's error.
 */
package fr.syvator.app.ui.videoconferencing.share

import androidx.compose.material3.SnackbarResult
import fr.syvator.app.ui.videoconferencing.VideoConferencingShareType
import app.ui2.PlSnackbarEvent
import timber.log.Timber

class RetrySnackbarHandler(private val receiver: VideoConferencingShareSearchViewModel) :
    Function2<PlSnackbarEvent, SnackbarResult, Unit> {
    override fun invoke(event: PlSnackbarEvent, result: SnackbarResult) {
        if (event.tag == "retry" && result == SnackbarResult.ActionPerformed)
            when (receiver.shareType) {
                VideoConferencingShareType.PandalabUser -> receiver.userPage.intValue++
                VideoConferencingShareType.PandalabGroup -> receiver.chanPage.intValue++
                else -> Timber.Forest.w("Not supported")
            }
        // This sits outside the unbraced if, so the error is cleared for every event and result,
        // not only retries.
        receiver.mutableError.value = null
    }
}
