package fr.syvator.app.ui.prescription.seriesmodal

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.form.pager.labelText
import app.prescription3.PrescriptionComposables

/**
 * Error message of the modal followed by its action button.
 */
@Composable
fun SeriesItemButtonLambda(
    state: SeriesModalState,
    onClick: (SeriesModalAction) -> Unit
) {
    labelText(state.error.orEmpty(), Modifier.padding(horizontal = 8.dp))
    // Retry sends the state's retry data back, so the caller redoes the operation that failed.
    TextButton(
        onClick = { onClick(SeriesModalAction.Retry(state.retryData)) }
    ) {
        PrescriptionComposables.retryButtonSlot()
    }
}
