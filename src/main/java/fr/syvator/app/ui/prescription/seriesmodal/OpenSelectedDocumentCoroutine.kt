/*
 * Turns a pending prescription-navigation event from the document selection state into opening
 * that series on the sheet, with no latest series date.
 */
package fr.syvator.app.ui.prescription.seriesmodal

import androidx.compose.runtime.MutableState
import fr.syvator.app.ui.prescription.selectdocuments.RxSelectDocumentsState
import fr.syvator.app.ui.prescription.selectdocuments.SelectDocumentsViewModel

internal class OpenSelectedDocumentCoroutine(
    private val documentsState: MutableState<RxSelectDocumentsState>,
    private val sheet: RxSeriesModalBottomSheet
) {
    // Consumes the first pending event of the document selection
    suspend fun openSelected() {
        // An empty event list returns without work, and only the head event is handled per call.
        val event = documentsState.value.events.firstOrNull() ?: return
        when (event) {
            is SelectDocumentsViewModel.Event.NavigateToPrescription -> {
                sheet.onSeriesSelected(slug = event.slug, latestSeriesDate = null)
                // The event is removed by id only after navigation, so an event that was never
                // handled is not dropped.
                sheet.selectDocumentsViewModel.removeEvent(event.id)
                return
            }
        }
    }
}
