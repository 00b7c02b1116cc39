/*
 * Bridges a shared snackbar state to the screen: Host reads the event held in the MutableState, so
 * it recomposes when that event changes, and hands consumption back to the view model.
 */
package app.prescription.home

import androidx.compose.runtime.Composable
import app.ui2.PlSnackbarEvent
import app.ui2.PlSnackbarEventHost
import androidx.compose.runtime.MutableState

class PrescriptionHomeSnackbarHost(
    val viewModel: PrescriptionHomeViewModel,
    private val snackbarEvent: MutableState<PlSnackbarEvent?>
) {
    @Composable
    fun Host(
        
    ) {
        PlSnackbarEventHost(
            event = snackbarEvent.value,
            onPlSnackbarEventConsumed = viewModel::onPlSnackbarEventConsumed
        )
    }
}
