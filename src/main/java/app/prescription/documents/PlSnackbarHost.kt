/*
 * Shows the view model's current snackbar event through PlSnackbarEventHost. Once the event is
 * consumed, SnackbarEventConsumedRef clears the selected model slug.
 */
package app.prescription.documents

import androidx.compose.runtime.Composable
import app.ui2.PlSnackbarEvent
import app.ui2.PlSnackbarEventHost

class PlSnackbarHost(
        private val receiver: RxSelDocsModelTabViewModel,
        private val snackbarState: androidx.compose.runtime.MutableState<PlSnackbarEvent?>) {

    @Composable
    fun Host() {
        val value = snackbarState.value
        // Remembered per receiver, so the consumed callback keeps the same identity across
        // recompositions.
        val callback = androidx.compose.runtime.remember(receiver) { `SnackbarEventConsumedRef`(receiver) }
        PlSnackbarEventHost(event = value, onPlSnackbarEventConsumed = callback)
    }
}
