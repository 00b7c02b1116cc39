package fr.syvator.app.ui.prescription.seriesmodal

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import fr.syvator.app.domain.entities.prescription.PrescriptionItem
import fr.syvator.app.ui.prescription.selectdocuments.RxSelectDocumentsState
import fr.syvator.app.ui.prescription.selectdocuments.SelectDocumentsViewModel

/**
 * The series list of the sheet (SeriesModalContent while the picker is hidden): a progress
 * indicator while loading, the error with its retry button, or the series' documents (a tap opens
 * that document through [RxSeriesModalBottomSheet.onSeriesSelected]) followed by the button that
 * shows the document picker.
 */
internal fun LazyListScope.seriesModalItems(
    state: SeriesModalState,
    onAction: (SeriesModalAction) -> Unit,
    bottomSheet: RxSeriesModalBottomSheet,
    visible: MutableState<Boolean>,
) {
    when {
        state.loading -> item { CircularProgressIndicator(Modifier.padding(16.dp)) }
        state.error != null -> item { SeriesItemButtonLambda(state, onAction) }
        else -> {
            items(state.items, key = { it.slug }) { prescription -> SeriesDocumentRow(prescription, bottomSheet) }
            item { ToggleVisibleButtonLambda(visible) }
        }
    }
}

@androidx.compose.runtime.Composable
private fun SeriesDocumentRow(prescription: PrescriptionItem, bottomSheet: RxSeriesModalBottomSheet) {
    Column(
        Modifier
            .fillMaxWidth()
            .clickable { bottomSheet.onSeriesSelected(prescription.slug, prescription.lastUpdate) }
            .padding(horizontal = 16.dp, vertical = 8.dp),
    ) {
        Text(prescription.label.resolve())
        Text(prescription.doctorLabel.resolve(), style = MaterialTheme.typography.bodySmall)
        prescription.signedLabel?.let { Text(it.resolve(), style = MaterialTheme.typography.bodySmall) }
    }
}

/**
 * The select-documents view model's pending events, as the picker watches them (a
 * NavigateToPrescription is the document the last pick created; the sheet opens it and drops the
 * event).
 */
internal val RxSelectDocumentsState.documents: List<SelectDocumentsViewModel.Event>
    get() = events
