/*
 * Describes a new channel for one patient, with patient details, a cycle, a first day and five
 * role lists of user slugs.
 */
package fr.syvator.app.domain.entities.chan

import fr.syvator.app.annotation.IsoOffsetInstant
import java.time.Instant

data class NewPelbeVanChan(
    val cycle: String = "",
    @IsoOffsetInstant val day1: Instant = Instant.now(),
    @IsoOffsetInstant val patientBirthday: Instant? = null,
    val patientFirstname: String = "",
    val patientIpp: String = "",
    val patientLastname: String = "",
    val careNurse: List<String> = listOf(),
    val hadanDoctor: List<String> = listOf(),
    val hematologist: List<String> = listOf(),
    val pharmacist: List<String> = listOf(),
    val regularDoctor: List<String> = listOf(),
) {

    /**
     * Rebuilt on every read; a slug listed under several roles appears only once.
     */
    val userSlugs: Set<String>
        get() = buildSet {
            addAll(careNurse)
            addAll(hadanDoctor)
            addAll(hematologist)
            addAll(pharmacist)
            addAll(regularDoctor)
        }

}
