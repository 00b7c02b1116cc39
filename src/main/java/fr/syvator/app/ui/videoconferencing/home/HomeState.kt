package fr.syvator.app.ui.videoconferencing.home

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.ui2.PlSnackbarEvent

/**
 * The conferences home's snackbar: the event shown over both lists, if any. The home's effects
 * (RecurrencesScreenEffect, SearchListEffect) hand it back hidden once its list handled it.
 */
class HomeState {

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
