/*
 * Shows the view model's current snackbar event, if there is one, and reports to
 * onPlSnackbarEventConsumed once it has been handled.
 */
package fr.syvator.app.ui.videoconferencing.creation

import androidx.compose.runtime.Composable
import app.ui2.PlSnackbarEvent
import app.ui2.PlSnackbarEventHost

@Composable
fun VideoConferencingCreationFragment.SnackbarContent(snackbarEvent: PlSnackbarEvent?) {
    PlSnackbarEventHost(
        event = snackbarEvent,
        onPlSnackbarEventConsumed = viewModel::onPlSnackbarEventConsumed,
    )
}
