package actions

import androidx.compose.material3.SnackbarResult
import app.ui2.PlSnackbarEvent

/**
 * What the conference creation screen's snackbar sends back
 * (fr.syvator.app.ui.videoconferencing.creation.CreationScreenContent): the event it showed,
 * consumed with the snackbar's result, as the creation view model's onPlSnackbarEventConsumed
 * takes it.
 */
fun interface ScreenActions {
    fun onPlSnackbarEventConsumed(event: PlSnackbarEvent, result: SnackbarResult)
}
