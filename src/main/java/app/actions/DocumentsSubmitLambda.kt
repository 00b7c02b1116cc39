package app.actions

import androidx.compose.runtime.State
import app.prescription.documents.RxSelDocsModelTabState
import fr.syvator.app.domain.entities.rx.PrescriptionDocumentRequest

/**
 * The models tab's generate button (PrescriptionDocumentsContent, kind 1): a document of each selected model's
 * template, filled from that model, handed to [onDocumentsChanged] (as a tapped model is picked).
 */
class DocumentsSubmitLambda(
    private val kind: Int,
    private val onDocumentsChanged: (List<PrescriptionDocumentRequest.Document>) -> Unit,
    private val state: State<RxSelDocsModelTabState>,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> onDocumentsChanged(
                state.value.selectedModels.map { PrescriptionDocumentRequest.Document(template = it.template, model = it.slug) },
            )
            else -> throw IllegalStateException("DocumentsSubmitLambda: no kind $kind")
        }
    }
}
