/*
 * Adapts SelectDocumentsViewModel.createPrescription to a function type, passing the chosen
 * document requests straight through as a callback.
 */
package fr.syvator.app.ui.prescription.selectdocuments

import fr.syvator.app.domain.entities.rx.PrescriptionDocumentRequest

private class SetTemplatesReference(
    private val viewModel: SelectDocumentsViewModel
) : (List<PrescriptionDocumentRequest.Document>) -> Unit {

    override fun invoke(templates: List<PrescriptionDocumentRequest.Document>) {
        viewModel.createPrescription(templates)
    }
}
