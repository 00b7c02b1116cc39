/*
 * Models one team's certification record for Moshi JSON parsing, with the two date fields marked
 * @IsoDate. From the raw status string it derives a Status enum and two flags: whether the record
 * is locked, and whether documents are required for a given team.
 */
package fr.syvator.app.domain.entities

import com.squareup.moshi.JsonClass
import fr.syvator.app.annotation.IsoDate
import java.util.Date

@JsonClass(generateAdapter = true)
data class Certification(
    val team: String,
    val isDocumentsMandatory: Boolean,
    val isModalDisplayed: Boolean?,
    val status: String,
    val identityCdnUrl: String?,
    val proIdentityCdnUrl: String?,
    @IsoDate val deadline: Date?,
    val refusedReason: String?,
    @IsoDate val certifiedDate: Date?,
    val isArchived: Boolean,
    val config: Config?
) {
    data class Config(val modalSlug: String?)

    val statusEnum = Status.getByRawValue(status)

    enum class Status(val raw: String) {
        UNCERTIFIED("30-uncertified"),

        BEING_PROCESSED("20-being-processed"),

        NOT_ELIGIBLE("10-not-eligible"),

        CERTIFIED("40-certified");

        companion object {
            // Unknown raw values fall back to UNCERTIFIED
            fun getByRawValue(raw: String): Status {
                return entries.firstOrNull{it.raw == raw} ?: UNCERTIFIED
            }
        }
    }

    /**
     * Compares the raw string, so an unknown status never locks: "30-uncertified" with mandatory
     * documents locks, while "20-being-processed" does not.
     */
    val isLocked = (status == Status.UNCERTIFIED.raw || status == Status.NOT_ELIGIBLE.raw) && isDocumentsMandatory

    /**
     * Goes through statusEnum, so an unknown status counts as uncertified here, unlike in
     * isLocked.
     */
    fun isRequired(team: String) = this.team == team && statusEnum == Status.UNCERTIFIED && isDocumentsMandatory
}
