package fr.syvator.app.domain.entities

import fr.syvator.app.annotation.IsoOffsetInstant
import java.time.Instant

/**
 * A recurring video conference: `type` is the recurrence type's slug, `typeOfRecurrence` tells
 * conferences ("conference") from teleconsultations ("conference-teleconsult").
 */
data class VcRecurrence(
    val slug: String,
    val name: String,
    val type: String? = null,
    val typeOfRecurrence: String? = null,
    val period: VideoConferenceCreationRequest.Period? = null,
    val until: VideoConferenceCreationRequest.Until? = null,
    @IsoOffsetInstant
    val nextRecurrence: Instant
)
