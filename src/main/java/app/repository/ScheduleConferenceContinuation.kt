/*
 * Schedules a video conference through the team's API and caches the returned conference under a
 * key made of the team slug and the slug the server returned.
 */
package app.repository

import fr.syvator.app.domain.entities.VideoConference
import fr.syvator.app.domain.entities.VideoConferenceCreationRequest
import fr.syvator.app.store.TeamStoreKey

suspend fun scheduleConference(
    repository: VideoConferenceRepository,
    teamSlug: String,
    conferenceArgs: VideoConferenceCreationRequest
): VideoConference {
    val teamApi = repository.requireVideoConferenceApi(teamSlug)
    val result = teamApi.scheduleVideoConference(conferenceArgs)
    val storeKey = TeamStoreKey(teamSlug, result.slug)
    repository.dataSource.saveConference(storeKey, result)
    return result
}
