/*
 * Pairs a patient slug with the list of role strings.
 */
package fr.syvator.app.domain.entities.patient

data class PatientEntity(
    val slug: String,
    val roles: List<String>
)
