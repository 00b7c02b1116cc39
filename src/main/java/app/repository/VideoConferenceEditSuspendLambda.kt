/*
 * Updates one video conference through the API of the key's team, saves the updated conference
 * under the same key, and returns it.
 */
package app.repository

import fr.syvator.app.domain.entities.VideoConference
import fr.syvator.app.domain.entities.VideoConferenceUpdateRequest
import fr.syvator.app.store.TeamStoreKey

internal class VideoConferenceEditSuspendLambda(
    private val repository: VideoConferenceRepository,
    private val key: TeamStoreKey,
    private val request: VideoConferenceUpdateRequest,
) : suspend () -> VideoConference {
    override suspend fun invoke(): VideoConference {
        val teamSession = repository.requireVideoConferenceApi(key.teamSlug)
        // key.slug names the conference to update, and the full key is also the save key, matching
        // how the get lambda saves a fetched conference.
        val result = teamSession.updateVideoConference(key.slug, request)
        repository.dataSource.saveConference(key, result)
        return result
    }
}
