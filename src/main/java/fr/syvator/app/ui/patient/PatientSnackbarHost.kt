/*
 * Shows the current snackbar event held in uiState and reports its consumption to the form view
 * model.
 */
package fr.syvator.app.ui.patient

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.ui2.PlSnackbarEvent
import app.ui2.PlSnackbarEventHost

@Composable
internal fun PatientSnackbarHost(
    fragment: PatientDetailsFormFragment,
    uiState: MutableState<PlSnackbarEvent?>
) {
    PlSnackbarEventHost(
        event = uiState.value,
        onPlSnackbarEventConsumed = remember(fragment.viewModel) {
            SnackbarConsumedReference(fragment.viewModel)
        },
    )
}
