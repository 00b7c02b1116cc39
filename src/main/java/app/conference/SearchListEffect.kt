package app.conference

import androidx.compose.runtime.MutableState
import fr.syvator.app.ui.videoconferencing.home.VideoConferencingHomeFragment
import app.ncbi.SnackbarEvent
import z0.vf_2

suspend fun SearchListEffect(homeFragment: VideoConferencingHomeFragment, homeSnackbar: MutableState<SnackbarEvent?>) {
    (homeSnackbar.value)?.let { event ->
        if (event.actionLabel == null) {
            homeFragment.videoConferencingViewModel.handleEvent(event, vf_2.Dismissed)
        }
        homeFragment.homeState.updateSnackbar(event, false)
    }
}
