/*
 * Body for updating a video conference, with required date, invitations and title and a nullable
 * subject.
 */
package fr.syvator.app.domain.entities

import fr.syvator.app.annotation.IsoOffsetInstant

import java.time.Instant

data class VideoConferenceUpdateRequest(
    @IsoOffsetInstant val date: Instant,
    val invitations: List<VideoConference.Invitation>,
    val subject: String?,
    val title: String
)
