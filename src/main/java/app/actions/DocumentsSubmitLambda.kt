package app.actions

import androidx.compose.runtime.MutableState
import app.prescription.documents.RxSelDocsModelTabState
import app.support.DocumentRequestSupplier
import fr.syvator.app.domain.entities.rx.PrescriptionDocumentRequest

/**
 * The models tab's generate button (PrescriptionDocumentsContent, kind 1):
 * [DocumentRequestSupplier] (its kind other than 0), which hands a document of each selected model's
 * template, filled from that model, to [onDocumentsChanged] (as a tapped model is picked).
 */
class DocumentsSubmitLambda(
    private val kind: Int,
    private val onDocumentsChanged: (List<PrescriptionDocumentRequest.Document>) -> Unit,
    private val state: MutableState<RxSelDocsModelTabState>,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> DocumentRequestSupplier(1, onDocumentsChanged, state).invoke()
            else -> throw IllegalStateException("DocumentsSubmitLambda: no kind $kind")
        }
    }
}
