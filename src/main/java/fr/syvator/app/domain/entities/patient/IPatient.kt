/*
 * Declares the patient fields that implementations must supply. The formatted birthdate, formatted
 * last update, entity slug set and patient label have default getters that pass the patient itself
 * to patientformat helpers, so implementations get these values without overriding them and they
 * are recomputed on each read.
 */
package fr.syvator.app.domain.entities.patient

import java.time.Instant
import patientformat.buildPatientLabel
import patientformat.entitiesSlugs
import patientformat.formatBirthdate
import patientformat.formatLastUpdate

interface IPatient {
    val slug: String?
    val firstname: String?
    val lastname: String?
    val email: String?
    val phone: String?
    val lastUpdate: Instant?
    val lastUpdateFormatted: String? get() = formatLastUpdate(this)
    val address: String?
    val zip: String?
    val city: String?
    val ipp: String?
    val matricule: String?
    val birthdate: Instant?
    val birthdateFormatted: String? get() = formatBirthdate(this)
    val entities: Any?
    val entitiesSlugList: Set<String>? get() = entitiesSlugs(this)
    val isArchived: Boolean?
    val patientLabel: String? get() = buildPatientLabel(this)
    val doctors: List<String>?
}
