/*
 * Immutable record of one patient's cycle: patient identity, cycle number and first day, staff
 * name lists per role, and flags for skipped administrations or evaluations and for stopping or
 * ending.
 */
package fr.syvator.app.domain.entities.pelbevan

import fr.syvator.app.annotation.IsoOffsetInstant
import java.time.Instant

/**
 * Only patientBirthday may be null; both Instant fields carry the IsoOffsetInstant annotation.
 */
data class PelbeVanEntity(
    val careNurse: List<String>,
    val chan: String,
    val cycle: Int,
    @IsoOffsetInstant
    val day1: Instant,
    val end: Boolean,
    val hadanDoctor: List<String>,
    val hematologist: List<String>,
    @IsoOffsetInstant
    val patientBirthday: Instant?,
    val patientFirstname: String,
    val patientIpp: String,
    val patientLastname: String,
    val pharmacist: List<String>,
    val planning: String,
    val regularDoctor: List<String>,
    val skipFirstAdministration: Boolean,
    val skipFirstEvaluation: Boolean,
    val skipSecondAdministration: Boolean,
    val skipSecondEvaluation: Boolean,
    val skipThirdAdministration: Boolean,
    val stopCycle: Boolean,
)
