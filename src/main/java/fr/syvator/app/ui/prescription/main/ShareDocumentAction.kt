/*
 * Share callback. It opens the PDF with the flag false and only the Share action, unlike
 * OpenPdfAction, which uses the default action set.
 */
package fr.syvator.app.ui.prescription.main

import fr.syvator.app.ui.media.documents.DocumentAction
import java.util.EnumSet

class ShareDocumentAction(private val fragment: PrescriptionFragment) : () -> Unit {
    override fun invoke() {
        fragment.run {
            openPdf(false, EnumSet.of(DocumentAction.Share))
        }
    }
}
