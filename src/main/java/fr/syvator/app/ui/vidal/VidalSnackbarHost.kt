package fr.syvator.app.ui.vidal

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ui2.PlSnackbarEvent
import app.ui2.PlSnackbarEventHost

/**
 * Shows the given snackbar event for the vidal screen and marks it
 * consumed on the indication view model.
 */
@Composable
fun VidalSnackbarHost(
    event: PlSnackbarEvent?,
    fragment: VidalIndicationFragment
) {
    val viewModel = fragment.viewModel
    PlSnackbarEventHost(
        event = event,
        onPlSnackbarEventConsumed = remember(viewModel) {
            // Keyed on the view model, so the same callback instance is reused until the
            // fragment's view model changes.
            SnackbarConsumedReference(viewModel)
        }
    )
}
