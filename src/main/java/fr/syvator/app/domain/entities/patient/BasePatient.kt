/*
 * Holds a patient's identity, contact, care and status fields in an immutable data class that
 * implements IPatient. The display and derived properties are not stored; each one is computed on
 * every read by passing this whole instance to a top-level helper. inheritedDoctors is the only
 * field that does not override an interface member.
 */
package fr.syvator.app.domain.entities.patient

import patientformat.buildPatientLabel
import patientformat.entitiesSlugs
import patientformat.formatBirthdate
import patientformat.formatLastUpdate

import fr.syvator.app.annotation.IsoOffsetInstant

import java.time.Instant

/**
 * Plain [IPatient] implementation; the formatted and derived properties are
 * computed by shared helper functions.
 */
data class BasePatient(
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
    override val entities: List<PatientEntity>?,
    override val matricule: String?,
    override val ipp: String?,
    @IsoOffsetInstant override val lastUpdate: Instant?,
    override val isArchived: Boolean?,
    val inheritedDoctors: List<String>?,
) : IPatient {
    /**
     * These getters have no backing field, so they always reflect the current constructor values
     * and are left out of the data class equals, hashCode, toString and copy.
     */
    override val birthdateFormatted: String get() = formatBirthdate(this)
    override val entitiesSlugList: Set<String> get() = entitiesSlugs(this)
    override val lastUpdateFormatted: String get() = formatLastUpdate(this)
    override val patientLabel: String get() = buildPatientLabel(this)
}
