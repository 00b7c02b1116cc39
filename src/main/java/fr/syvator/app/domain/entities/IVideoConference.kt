/*
 * Extends the base conference with its code, owning user, invitations, optional token, report and
 * recurrence data, and archive and teleconsult flags.
 */
package fr.syvator.app.domain.entities

import fr.syvator.app.annotation.IsoOffsetInstant

import java.time.Instant

interface IVideoConference : IBaseVideoConference {
    val availableBefore: Int?
    val code: String
    /**
     * The annotation targets the getter here, not a constructor parameter as in
     * HealthCheckResponse.
     */
    @get:IsoOffsetInstant val dateTerminate: Instant?
    val invitations: List<VideoConference.Invitation>
    val messagesCount: Int?
    val rapportUrl: String?
    val recurrence: String?
    val subject: String?
    val teleconsult: Boolean
    val token: String?
    val user: String
    val isArchived: Boolean
}
