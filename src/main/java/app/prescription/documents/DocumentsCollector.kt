/*
 * Reports the request documents of the PackItem captured at construction to onResult on each call.
 */
package app.prescription.documents

import app.prescription.documents.RxSelDocsPackTabState.PackItem
import fr.syvator.app.domain.entities.rx.PrescriptionDocumentRequest

class DocumentsCollector(
    private val onResult: (List<PrescriptionDocumentRequest.Document>) -> Unit,
    private val state: PackItem,
) : (PackItem) -> Unit {
    /**
     * The PackItem passed in is not read; only the stored one is used.
     */
    override fun invoke(p1: PackItem) {
        onResult(state.requestDocuments)
    }
}
