/*
 * Holds one patient survey record with its creation instant and a ready-to-display formatted
 * string of that instant.
 */
package fr.syvator.app.domain.entities.patient

import app.flow.toLocalDateTime
import utils.DateFormats
import fr.syvator.app.annotation.IsoOffsetInstant
import java.time.Instant

data class PatientSurveyPostResponse(
    val template: String,
    val slug: String,
    val completedBy: String?,
    @IsoOffsetInstant val created: Instant,
    val isComplete: Boolean,
) {
    /**
     * Body property: computed once at construction and left out of equals, hashCode and toString.
     */
    val createdFormatted = created.toLocalDateTime().format(DateFormats.dateTimeFormatter)
}
