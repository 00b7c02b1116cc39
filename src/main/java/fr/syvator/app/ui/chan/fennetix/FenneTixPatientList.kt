/*
 * Hosts the activity's snackbar by collecting the current message from the controller's host state
 * and reporting each click back to the controller with its message and result.
 */
package fr.syvator.app.ui.chan.fennetix

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import uikit.AppSnackbarHost

@Composable
fun FenneTixPatientList(
    activity: FenneTixActivity,
) {
    // The collection starts from null, so no snackbar shows until the first message arrives.
    val snackbarEvent by activity.snackbarController.hostState.message
        .collectAsStateWithLifecycle(initialValue = null)
    AppSnackbarHost(
        snackbarEvent = snackbarEvent,
        onClick = { message, result ->
            activity.snackbarController.onResult(message, result)
        }
    )
}
