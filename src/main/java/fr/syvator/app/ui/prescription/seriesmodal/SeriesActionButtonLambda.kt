/*
 * Renders a default button showing the add-to-series slot. Tapping it hands the current modal
 * state to the sheet's addToSeries.
 */
package fr.syvator.app.ui.prescription.seriesmodal

import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import app.prescription3.PrescriptionComposables

@Composable
fun SeriesActionButtonLambda(
    sheet: RxSeriesModalBottomSheet,
    state: SeriesModalState
) {
    Button(
        onClick = { sheet.addToSeries(state) }
    ) {
        PrescriptionComposables.addToSeriesButtonSlot()
    }
}
