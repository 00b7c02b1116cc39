/*
 * Draws a full-width, rectangular, error-colored button showing the delete slot. A click passes
 * the modal state to the sheet's confirmSeries.
 */
package fr.syvator.app.ui.prescription.seriesmodal

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import app.prescription3.PrescriptionComposables

@Composable
fun EnabledButtonLambda(
    sheet: RxSeriesModalBottomSheet,
    state: SeriesModalState
) {
    // disabled once the view model reports the confirmation
    val enabledState = !sheet.viewModel.isConfirmed.value
    // The enabled flag is read from isConfirmed at composition time, so taps made before the
    // confirmation is reported still each call confirmSeries.
    Button(
        onClick = { sheet.confirmSeries(state) },
        modifier = Modifier.fillMaxWidth(1f),
        enabled = enabledState,
        shape = RectangleShape,
        colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.error),
        content = {
            PrescriptionComposables.deleteButtonSlot()
        }
    )
}
