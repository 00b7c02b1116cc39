package patientdocs

import fr.syvator.app.domain.entities.patient.PatientDocument

/** A row of a patient's documents. */
sealed interface DocumentItem {
    /** A document with an attachment; a tap opens that attachment (ActionRunnable kind 2). */
    data class AttachmentItem(val document: PatientDocument) : DocumentItem
}
