/*
 * Holds patient input without the slug, lastUpdate or isArchived fields that PatientGeneric has,
 * and requires lastname, firstname, birthdate and entities to be non-null.
 */
package fr.syvator.app.domain.entities.patient

import fr.syvator.app.annotation.IsoOffsetInstant
import java.time.Instant

data class PatientGenericRequest(
    val lastname: String,
    val firstname: String,
    val address: String?,
    val city: String?,
    val zip: String?,
    val phone: String?,
    val email: String?,
    @param:IsoOffsetInstant
    val birthdate: Instant,
    val doctors: List<String>,
    val entities: List<String>,
    val matricule: String?,
    val noMatricule: Boolean?,
    val ipp: String?
)
