/*
 * Immutable patient record that fills the IPatientSurveyGeneric properties and adds its own
 * identifiers, a patient type and an optional nested ExtraData block, plus a derived display name.
 */
package fr.syvator.app.domain.entities.patient

import fr.syvator.app.annotation.IsoOffsetInstant

import java.time.Instant

data class PatientSurveyGeneric(
    override val slug: String,
    override val lastname: String?,
    override val firstname: String?,
    override val address: String?,
    override val city: String?,
    override val zip: String?,
    override val phone: String?,
    override val email: String?,
    @IsoOffsetInstant override val birthdate: Instant?,
    override val doctors: List<String>,
    override val entities: List<String>,
    override val matricule: String?,
    override val ipp: String?,
    @IsoOffsetInstant override val lastUpdate: Instant?,
    override val isArchived: Boolean?,
    val idMedoc: String?,
    val idAgency: String?,
    val noMatricule: String?,
    val patientType: String,
    val extraData: ExtraData?
): IPatientSurveyGeneric {
    /**
     * Computed once at construction, so copies with new names recompute it; e.g. "Dupont", "Marie"
     * gives "DUPONT Marie", while a null part prints as "null".
     */
    val fullName = "${lastname?.uppercase()} $firstname"

    /**
     * Repeats idMedoc and idAgency; nothing here keeps these in step with the outer fields.
     */
    data class ExtraData(
        val idMedoc: String?,
        val idAgency: String?,
        val hasIncompleteSurvey: Boolean?
    )
}
