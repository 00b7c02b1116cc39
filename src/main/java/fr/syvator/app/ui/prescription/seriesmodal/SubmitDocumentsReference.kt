/*
 * Function object that forwards a list of document actions to the view model's createPrescription.
 * It fits anywhere a (List<DocumentAction>) -> Unit callback is expected.
 */
package fr.syvator.app.ui.prescription.seriesmodal

import fr.syvator.app.ui.media.documents.DocumentAction
import fr.syvator.app.ui.prescription.selectdocuments.SelectDocumentsViewModel

class SubmitDocumentsReference(
    private val receiver : SelectDocumentsViewModel
) : (List<DocumentAction>) -> Unit {

    override fun invoke(document: List<DocumentAction>) {
        receiver.createPrescription(document)
    }

}
