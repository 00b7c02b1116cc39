/*
 * Turns the fragment's openPdf into a one-argument callback that passes the flag on unchanged,
 * along with the default document action set.
 */
package fr.syvator.app.ui.prescription.main

import fr.syvator.app.ui.media.documents.DocumentAction

class OpenPdfAction(private val fragment: PrescriptionFragment) : (Boolean) -> Unit {
    override fun invoke(flag: Boolean) {
        fragment.run {
            openPdf(flag, DocumentAction.defaultActions)
        }
    }
}
