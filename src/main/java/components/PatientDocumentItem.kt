package components

import androidx.compose.runtime.Composable
import app.ui.search.ListItem

/**
 * A patient document's row in a search list (fr.syvator.app.ui.patient.PatientSearchItemContent):
 * the compiled app.search.patientDocumentItem, whose row click is [action] (the document
 * selected) and whose overflow button is [scroll] (the document opened).
 */
@Composable
fun patientDocumentItem(
    item: ListItem.PatientDocumentItem,
    scroll: () -> Unit,
    action: () -> Unit,
) {
    app.search.patientDocumentItem(item, onAttachmentSelected = action, onPreview = scroll)
}
