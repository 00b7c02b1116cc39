/*
 * Wraps a title and a document selection callback as a padding-taking composable that shows
 * PrescriptionScreen with no selected context and the given padding.
 */
package app.prescription.documents

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import fr.syvator.app.domain.entities.rx.PrescriptionDocumentRequest

class DocumentListLambda(val title: String, val onSelected: (List<PrescriptionDocumentRequest.Document>) ->Unit): @Composable ((PaddingValues) -> Unit) {
    @Composable
    override fun invoke(it: PaddingValues) {
        PrescriptionScreen(title = title, selectedContext = null , it, onSelected)
    }

}
