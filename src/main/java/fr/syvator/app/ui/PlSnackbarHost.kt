package fr.syvator.app.ui

import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import app.ui2.PlSnackbarEvent
import app.ui2.PlSnackbarEventHost

/**
 * The snackbar host as the new-poll screen calls it: shows [state] when there is one and hands
 * it to [onEvent] with the result once it is dismissed or its action is used.
 */
@Composable
fun PlSnackbarHost(
    state: PlSnackbarEvent?,
    onEvent: (PlSnackbarEvent, SnackbarResult) -> Unit,
) {
    PlSnackbarEventHost(event = state, onPlSnackbarEventConsumed = onEvent)
}

/**
 * The snackbar host as the created survey's snackbar content calls it: shows [event] when there is
 * one and hands it to [onEventConsumed] with the result once it is dismissed or its action is used.
 */
@Composable
fun PlSnackbarEventHost(
    event: PlSnackbarEvent?,
    onEventConsumed: (PlSnackbarEvent, SnackbarResult) -> Unit,
) {
    PlSnackbarEventHost(event = event, onPlSnackbarEventConsumed = onEventConsumed)
}
