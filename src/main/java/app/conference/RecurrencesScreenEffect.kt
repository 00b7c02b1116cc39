package app.conference

import androidx.compose.runtime.State as p1_2
import fr.syvator.app.ui.videoconferencing.home.VideoConferencingHomeFragment
import app.ncbi.SnackbarEvent
import androidx.compose.material3.SnackbarResult as vf_2

suspend fun RecurrencesScreenEffect(homeFragment: VideoConferencingHomeFragment, homeSnackbar: p1_2<SnackbarEvent?>) {
    (homeSnackbar.value)?.let { event ->
        if (event.actionLabel == null) {
            homeFragment.recurrenceViewModel.handleEvent(event, vf_2.Dismissed)
        }
        homeFragment.homeState.updateSnackbar(event, false)
    }
}
