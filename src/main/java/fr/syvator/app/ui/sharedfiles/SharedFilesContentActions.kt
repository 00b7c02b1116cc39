/*
 * Shows the shared-files screen's current snackbar event and sends the host's result back to the
 * view model through onSnackbarResult.
 */
package fr.syvator.app.ui.sharedfiles

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.ui2.PlSnackbarEvent
import app.ui2.PlSnackbarHost

/**
 * Displays the snackbar events of the shared-files screen.
 */
@Composable
fun SharedFilesContentActions(
    viewModel: SharedFilesDetailsViewModel,
    snackbarEvent: State<PlSnackbarEvent>,
) {
    PlSnackbarHost(
        snackbarEvent = snackbarEvent.value,
        onResult = viewModel::onSnackbarResult,
    )
}
