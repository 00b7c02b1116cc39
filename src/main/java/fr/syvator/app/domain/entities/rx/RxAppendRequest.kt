/*
 * Holds a list of documents, reusing the nested request Document type.
 */
package fr.syvator.app.domain.entities.rx

data class RxAppendRequest(
    val documents: List<PrescriptionDocumentRequest.Document>,
)
