package fr.syvator.app.domain.entities

import fr.syvator.app.annotation.IsoOffsetInstant
import java.time.Instant

/**
 * A recurring video conference as the recurrence search and the team websocket return it.
 * [type] is the recurrence type slug; [typeOfRecurrence] tells a teleconsultation
 * ("conference-teleconsult") from a conference.
 */
data class VcRecurrence(
    val slug: String,
    val name: String,
    val type: String,
    val typeOfRecurrence: String,
    val period: Period?,
    val until: Until?,
    @IsoOffsetInstant val nextRecurrence: Instant,
) {
    data class Period(val everyNumber: Int?)

    /**
     * [type] is "occurrences" (with [numberOfOccurrence] left) or "date" (with [date]).
     */
    data class Until(
        val type: String,
        val numberOfOccurrence: Int?,
        @IsoOffsetInstant val date: Instant?,
    )
}
