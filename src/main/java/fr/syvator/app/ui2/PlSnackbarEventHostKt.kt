package fr.syvator.app.ui2

import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import app.ui2.PlSnackbarEvent

/**
 * The snackbar host as the chemo validation screen calls it: shows [uiEvent] when there is one and
 * hands it to [onEvent] with the result once it is dismissed or its action is used.
 */
@Composable
fun PlSnackbarEventHost(
    uiEvent: PlSnackbarEvent?,
    onEvent: (PlSnackbarEvent, SnackbarResult) -> Unit,
) {
    app.ui2.PlSnackbarEventHost(event = uiEvent, onPlSnackbarEventConsumed = onEvent)
}
