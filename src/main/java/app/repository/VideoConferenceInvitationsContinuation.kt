/*
 * Adds invitations to a video conference through the team's API, then saves the returned
 * conference locally under the same key.
 */
package app.repository

import fr.syvator.app.domain.entities.VideoConference
import fr.syvator.app.domain.entities.VideoConferenceAddInvitationRequest
import fr.syvator.app.store.TeamStoreKey

suspend fun VideoConferenceRepository.apiAddInvitations(key: TeamStoreKey, vcRequest: VideoConferenceAddInvitationRequest): VideoConference = requireVideoConferenceApi(key.teamId).addVideoConferenceInvitation(key.id, vcRequest).also { dataSource.saveConference(key, it) }
