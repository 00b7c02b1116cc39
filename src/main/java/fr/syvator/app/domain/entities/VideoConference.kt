/*
 * Holds one video conference as an immutable value implementing IVideoConference, with its
 * schedule, status, members and invitations. Invitations form a closed set of kinds, each passing
 * a fixed type string to the shared base, while Unknown keeps whatever type it is given.
 */
package fr.syvator.app.domain.entities

import fr.syvator.app.annotation.IsoOffsetInstant
import fr.syvator.app.domain.entities.search.request.VideoConferencingStatus
import java.time.Instant

data class VideoConference(
    override val availableBefore: Int?,
    override val code: String,
    @IsoOffsetInstant
    override val date: Instant,
    @IsoOffsetInstant
    override val dateTerminate: Instant?,
    val durationEstimated: String?,
    override val invitations: List<Invitation>,
    override val isArchived: Boolean,
    override val members: List<String>,
    override val messagesCount: Int?,
    override val slug: String,
    override val status: VideoConferencingStatus,
    override val subject: String?,
    override val teleconsult: Boolean,
    override val rapportUrl: String?,
    override val title: String,
    override val token: String?,
    override val user: String,
    override val recurrence: String?
) : IVideoConference {

    /**
     * Each subclass passes its own literal to this constructor. Because type is open, Unknown
     * overrides it, so the given value becomes part of its data-class equality and copy.
     */
    sealed class Invitation(open val type: String) {

        /**
         * Nullable on every kind, so an absent moderation flag stays null instead of becoming
         * false.
         */
        abstract val moderation: Boolean?

        data class User(
            override val moderation: Boolean?,
            val user: String
        ) : Invitation("user")

        data class Chan(
            override val moderation: Boolean?,
            val chan: String
        ) : Invitation("chan")

        data class Patient(
            override val moderation: Boolean?,
            val name: String,
            val email: String?,
            val phone: String?
        ) : Invitation("patient")

        data class External(
            override val moderation: Boolean?,
            val name: String,
            val email: String?,
            val phone: String?
        ) : Invitation("external")

        data class Unknown(
            override val type: String,
            override val moderation: Boolean?
        ) : Invitation(type)

    }

}
