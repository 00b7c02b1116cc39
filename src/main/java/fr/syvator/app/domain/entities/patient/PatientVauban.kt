/*
 * Implements IPatientVauban as an immutable record in which every property overrides the
 * interface, and only slug and doctors are non-nullable.
 */
package fr.syvator.app.domain.entities.patient

import fr.syvator.app.annotation.IsoOffsetInstant
import java.time.Instant

data class PatientVauban(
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
    override val entities: List<String>?,
    override val matricule: String?,
    override val ipp: String?,
    override val stayNumber: String?,
    override val externalConnection: ExternalConnection?,
    @IsoOffsetInstant override val lastUpdate: Instant?,
    override val isArchived: Boolean?
) :
    IPatientVauban
