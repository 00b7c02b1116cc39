/*
 * Fetches one video conference through the API of the key's team, saves it under the full key, and
 * returns it.
 */
package app.repository

import fr.syvator.app.domain.entities.VideoConference
import fr.syvator.app.store.TeamStoreKey

internal class VideoConferenceGetSuspendLambda(
    private val repository: VideoConferenceRepository,
    private val key: TeamStoreKey,
) : suspend () -> VideoConference {
    override suspend fun invoke(): VideoConference {
        val teamSession = repository.requireVideoConferenceApi(key.teamSlug)
        val result = teamSession.getVideoConference(key.slug)
        // This runs only after the fetch returns; if the fetch throws, nothing is saved.
        repository.dataSource.saveConference(key, result)
        return result
    }
}
