/*
 * Handles the current home snackbar event: an event without an action label is reported to
 * videoConferencingViewModel as Dismissed, and every non-null event is passed to
 * homeState.updateSnackbar with false.
 */
package app.conference

import androidx.compose.runtime.State
import fr.syvator.app.ui.videoconferencing.home.VideoConferencingHomeFragment
import app.ncbi.SnackbarEvent
import androidx.compose.material3.SnackbarResult

suspend fun SearchListEffect(homeFragment: VideoConferencingHomeFragment, homeSnackbar: State<SnackbarEvent?>) {
    (homeSnackbar.value)?.let { event ->
        if (event.actionLabel == null) {
            homeFragment.videoConferencingViewModel.handleEvent(event, SnackbarResult.Dismissed)
        }
        homeFragment.homeState.updateSnackbar(event, false)
    }
}
