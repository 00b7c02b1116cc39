/*
 * Carries a team, a patient slug and a patient type together as one value.
 */
package app.ui.patient

import fr.syvator.app.domain.entities.patient.PatientType

data class PatientDetailsArgs(
    val team: String,
    val patientSlug: String,
    val patientType: PatientType
)
