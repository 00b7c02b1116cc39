package fr.syvator.app.ui.videoconferencing.home

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.conference.VideoConferenceTab
import app.ui2.PlSnackbarEvent

/**
 * The conferences home's snackbar: the event shown over both lists, if any. The home's effects
 * (RecurrencesScreenEffect, SearchListEffect) hand it back hidden once its list handled it.
 */
class HomeState {

    /**
     * The tabs the home shows, in pager order (HomeScaffoldTopBar keeps them as the view model's),
     * and the pager of their pages that the tab row scrolls (VcTabRowBar, HomeScaffoldContent2).
     */
    val tabs: MutableState<List<VideoConferenceTab>> = mutableStateOf(listOf(VideoConferenceTab.VcList))
    val pager: PagerState = PagerState { tabs.value.size }

    /** The event the home shows; null when none is shown. */
    val snackbar: MutableState<PlSnackbarEvent?> = mutableStateOf(null)

    /**
     * Shows [event] when [visible], else hides it; hiding leaves a newer event that has replaced it
     * in place.
     */
    fun updateSnackbar(event: PlSnackbarEvent, visible: Boolean) {
        if (visible) {
            snackbar.value = event
        } else if (snackbar.value == event) {
            snackbar.value = null
        }
    }
}
