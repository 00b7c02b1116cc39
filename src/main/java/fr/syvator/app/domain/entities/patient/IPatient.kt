package fr.syvator.app.domain.entities.patient

import java.time.Instant

/**
 * Every member is nullable, so callers must handle an absent value for any field.
 */
interface IPatient {
    val slug: String?
    val firstname: String?
    val lastname: String?
    val email: String?
    val phone: String?
    val lastUpdate: Instant?
    val lastUpdateFormatted: String?
    val address: String?
    val zip: String?
    val city: String?
    val ipp: String?
    val matricule: String?
    val birthdate: Instant?
    val birthdateFormatted: String?
    val entities: Any?
    val entitiesSlugList: Set<String>?
    val isArchived: Boolean?
    val patientLabel: String?
    val doctors: List<String>?
}
