/*
 * Holds a patient record in which every field except slug and doctors may be null. It implements
 * IPatient by overriding each of its properties except noMatricule, which exists only on this
 * class.
 */
package fr.syvator.app.domain.entities.patient

import fr.syvator.app.annotation.IsoOffsetInstant
import java.time.Instant

/**
 * The birthdate and lastUpdate constructor parameters are Instants marked with the
 * IsoOffsetInstant annotation.
 */
data class PatientGeneric(
    override val slug: String,
    override val lastname: String?,
    override val firstname: String?,
    override val address: String?,
    override val city: String?,
    override val zip: String?,
    override val phone: String?,
    override val email: String?,
    @param:IsoOffsetInstant override val birthdate: Instant?,
    override val doctors: List<String>,
    override val entities: List<String>?,
    override val matricule: String?,
    val noMatricule: Boolean?,
    override val ipp: String?,
    @param:IsoOffsetInstant override val lastUpdate: Instant?,
    override val isArchived: Boolean?
) : IPatient
