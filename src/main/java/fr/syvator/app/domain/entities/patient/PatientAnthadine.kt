/*
 * Holds one patient's identity, contact and record fields as an IPatient implementation. birthdate
 * and lastUpdate carry the IsoOffsetInstant qualifier, while entities is marked Transient and
 * defaults to null.
 */
package fr.syvator.app.domain.entities.patient

import fr.syvator.app.annotation.IsoOffsetInstant
import java.time.Instant
import kotlin.jvm.Transient

data class PatientAnthadine(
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
    @Transient override val entities: List<String>? = null,
    override val matricule: String?,
    override val ipp: String?,
    @IsoOffsetInstant override val lastUpdate: Instant?,
    override val isArchived: Boolean?,
) : IPatient
