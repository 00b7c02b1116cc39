/*
 * Wraps a required list of prescription documents, with no default value.
 */
package fr.syvator.app.domain.entities.rx

import fr.syvator.app.domain.entities.prescription.PrescriptionDocument

data class PrescriptionDocumentResponse(
    val documents: List<PrescriptionDocument>,
)
