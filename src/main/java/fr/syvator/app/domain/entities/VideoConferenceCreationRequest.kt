/*
 * Describes the body of a request to create a video conference. Title, user and the invitation
 * list are required, and attachments default to an empty list. Scheduling, lobby, teleconsultation
 * and a recurrence built from nested Period and Until values are optional.
 */
package fr.syvator.app.domain.entities

import fr.syvator.app.annotation.IsoOffsetInstant
import fr.syvator.app.annotation.SerializeNull

import java.time.Instant

data class VideoConferenceCreationRequest(
    val recurrence: Recurrence? = null,
    val attachments: List<String>? = listOf(),
    val availableBefore: Int? = null,
    @IsoOffsetInstant val date: Instant? = null,
    val durationEstimated: Int? = null,
    val invitations: List<VideoConference.Invitation>,
    val lobby: Boolean? = null,
    val subject: String? = null,
    val teleconsult: Boolean? = null,
    val title: String,
    val user: String
) {
    data class Recurrence(
        val period: Period? = null,
        val text: String,
        val type: String? = null,
        val until: Until? = null
    )

    data class Period(
        val everyNumber: Int = 1,
        val days: List<Int>? = listOf()
    )

    data class Until(
        @IsoOffsetInstant @SerializeNull val date: Instant? = null,
        @SerializeNull val numberOfOccurrence: Int? = null,
        val type: String
    )
}
