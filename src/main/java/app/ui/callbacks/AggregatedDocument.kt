/*
 * Groups a prescription document with the current user, a nullable doctor name and the canBeDoctor
 * flag.
 */
package app.ui.callbacks

import fr.syvator.app.domain.entities.FullUser
import fr.syvator.app.domain.entities.prescription.PrescriptionDocument

data class AggregatedDocument(
    val document: PrescriptionDocument,
    val currentUser: FullUser,
    val doctorName: String?,
    val canBeDoctor: Boolean,
)
