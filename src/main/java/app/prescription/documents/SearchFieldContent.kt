/*
 * Shows search results for the query by passing them to SearchDocumentsList with a null second
 * argument, and hands selected documents straight to the caller.
 */
package app.prescription.documents

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import fr.syvator.app.domain.entities.rx.PrescriptionDocumentRequest

@Composable
fun SearchFieldContent(
    query: String,
    onDocumentsSelected: (List<PrescriptionDocumentRequest.Document>) -> Unit,
    contentPadding: PaddingValues,
) {

    SearchDocumentsList(query, null, contentPadding, onDocumentsSelected)

}
