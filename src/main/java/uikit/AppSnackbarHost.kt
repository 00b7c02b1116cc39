package uikit

import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import app.ui2.PlSnackbarEvent
import app.ui2.PlSnackbarEventHost

/** Shows [snackbarEvent] (none when null) in the app's snackbar style; [onClick] gets its outcome. */
@Composable
fun AppSnackbarHost(snackbarEvent: PlSnackbarEvent?, onClick: (PlSnackbarEvent, SnackbarResult) -> Unit) =
    PlSnackbarEventHost(event = snackbarEvent, onPlSnackbarEventConsumed = onClick)
