/*
 * Creates a video conference through the team's video conference API, saves the returned
 * conference locally and hands it back to the caller.
 */
package app.repository

import fr.syvator.app.domain.entities.VideoConference
import fr.syvator.app.domain.entities.VideoConferenceCreationRequest
import fr.syvator.app.store.TeamStoreKey

class CreateConferenceCoroutine(
    private val videoConferencingRepository: VideoConferenceRepository,
) {

    suspend operator fun invoke(teamId: String, creationRequest: VideoConferenceCreationRequest): VideoConference {
        val videoConferenceApi = videoConferencingRepository.requireVideoConferenceApi(teamId)
        val videoConference = videoConferenceApi.createVideoConference(creationRequest)
        // The store key uses the slug from the server's response, since that slug is only known
        // after creation.
        videoConferencingRepository.dataSource.saveConference(TeamStoreKey(teamId, videoConference.slug), videoConference)
        return videoConference
    }

}
