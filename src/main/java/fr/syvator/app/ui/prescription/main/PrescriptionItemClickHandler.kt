package fr.syvator.app.ui.prescription.main

import androidx.compose.ui.text.AnnotatedString
import app.ui.callbacks.PdfActions

/** A summary row's tap at a character [offset]: on the doctor's name (buildSummaryText's "doctor" tag), the doctor ([PdfActions.navigateToDoctor]). */
class PrescriptionItemClickHandler(private val document: AnnotatedString, private val actions: PdfActions) : (Int) -> Unit {
    override fun invoke(offset: Int) {
        if (document.getStringAnnotations("doctor", offset, offset).isNotEmpty()) actions.navigateToDoctor()
    }
}
