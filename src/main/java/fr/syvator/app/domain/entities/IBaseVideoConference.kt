/*
 * Smallest shape of a video conference: its date, slug, status, title and member list.
 */
package fr.syvator.app.domain.entities

import fr.syvator.app.domain.entities.search.request.VideoConferencingStatus

import java.time.Instant

interface IBaseVideoConference {
    val date: Instant
    val slug: String
    val status: VideoConferencingStatus
    val title: String
    val members: List<String>
}
