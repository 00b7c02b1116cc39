package snackbar

import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui2.PlSnackbarEvent
import app.ui2.PlSnackbarEventHost

/**
 * The app's snackbar host showing [event]; [onDismiss] gets the event and its result once it has
 * shown (BugReportScreenContent's call).
 */
@Composable
fun PlSnackbarHost(
    modifier: Modifier = Modifier,
    event: PlSnackbarEvent?,
    onDismiss: (PlSnackbarEvent, SnackbarResult) -> Unit,
) = PlSnackbarEventHost(modifier = modifier, event = event, onPlSnackbarEventConsumed = onDismiss)

/**
 * The app's snackbar host as the chat's snackbar (ChatEmptyStateContent) calls it: shows
 * [snackbarEvent] and hands it to [onAction] with its result once it has shown.
 */
@Composable
fun PlSnackbarHost(
    snackbarEvent: PlSnackbarEvent?,
    onAction: (PlSnackbarEvent, SnackbarResult) -> Unit,
) = PlSnackbarEventHost(event = snackbarEvent, onPlSnackbarEventConsumed = onAction)
