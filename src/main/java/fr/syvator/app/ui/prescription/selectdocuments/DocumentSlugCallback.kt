/*
 * Turns a string callback into a document selection. The string passed in plays no part: each call
 * sends a Document built from the held item's template slug.
 */
package fr.syvator.app.ui.prescription.selectdocuments

import fr.syvator.app.domain.entities.rx.PrescriptionDocumentRequest

class DocumentSlugCallback(
    private val onDocumentSelected: (PrescriptionDocumentRequest.Document) -> Unit,
    private val doctorHolder: TemplateTabViewModel.TemplateItem,
) : (String) -> Unit {
    override fun invoke(it: String) {
        val doc = PrescriptionDocumentRequest.Document(
            template = doctorHolder.template.slug,
        )
        onDocumentSelected(doc)
    }
}
