/*
 * Groups prescription models and attachments into a pack whose document list points at them by
 * type and slug, and builds the matching request documents once, when the pack is constructed.
 */
package fr.syvator.app.domain.entities.prescription

import fr.syvator.app.domain.entities.rx.PrescriptionAttachment
import fr.syvator.app.domain.entities.rx.PrescriptionDocumentRequest

data class PrescriptionPack(
    val slug: String,
    val user: String?,
    val name: String,
    val documents: List<Document>,
    val tags: List<String>,
    val isArchived: Boolean,
    val star: Boolean,
    val models: List<PrescriptionModel>,
    val attachments: List<PrescriptionAttachment>) {

    // Resolves each pack document to its model or attachment; documents that match none are skipped.
    val requestDocuments: List<PrescriptionDocumentRequest.Document> = documents.mapNotNull {
        if (it.type == "model") {
            // The first model with the same slug wins; its request document has a null first
            // argument and carries the template, slug and protocol.
            models.find { o -> o.slug == it.slug }?.let { model ->
                return@mapNotNull PrescriptionDocumentRequest.Document(
                    null,
                    model.template,
                    model.slug,
                    model.protocol)
            }
        } else if (it.type == "attachment") {
            // An attachment becomes a request document built from its slug and the literal type
            // "attachment".
            attachments.find { o -> o.slug == it.slug }?.let { a ->
                return@mapNotNull PrescriptionDocumentRequest.Document(
                    a.slug,
                    "attachment"
                )
            }
        }
        // Reached for any other type or when no slug matches, so mapNotNull drops the entry.
        return@mapNotNull null
    }

    /**
     * The type is compared exactly and case-sensitively with "model" and "attachment".
     */
    data class Document(
        val type: String,
        val slug: String)

}
