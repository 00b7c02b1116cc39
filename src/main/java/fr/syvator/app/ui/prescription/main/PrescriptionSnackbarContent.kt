/*
 * Shows the current snackbar event from the passed state above sibling content (zIndex 8). The
 * event's result goes to a SnackbarResultHandler that is remembered per view model; that handler
 * may retry loading and then clears the view model's snackbar event.
 */
package fr.syvator.app.ui.prescription.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import app.ui2.PlSnackbarEvent
import app.ui2.PlSnackbarEventHost

@Composable
fun PrescriptionSnackbarContent(fragment: PrescriptionFragment, state: MutableState<PlSnackbarEvent?>) {
    val viewModel = fragment.prescriptionViewModel
    val onResult = remember(viewModel) { SnackbarResultHandler(viewModel) }
    PlSnackbarEventHost(
        modifier = Modifier.zIndex(8f),
        event = state.value,
        onPlSnackbarEventConsumed = onResult
    )
}
