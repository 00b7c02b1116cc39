/*
 * Combines two lists with an invitation list fixed at construction into a Triple, the invitations
 * always placed first.
 */
package fr.syvator.app.ui.videoconferencing.creation

import fr.syvator.app.domain.entities.VideoConference

internal class InvitationsTripleCombiner(private val invitations: List<VideoConference.Invitation>) {
    suspend operator fun invoke(first: List<Any?>, second: List<Any?>): Triple<List<VideoConference.Invitation>, List<Any?>, List<Any?>> {
        return Triple(
            invitations,
            first,
            second
        )
    }
}
