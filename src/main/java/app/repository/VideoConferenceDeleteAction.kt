/*
 * Deletes the video conference with the key's id through the team's conference API. It saves the
 * entity the server returns locally under the same key and returns it.
 */
package app.repository

import fr.syvator.app.domain.entities.VideoConference
import fr.syvator.app.store.TeamStoreKey

class VideoConferenceDeleteAction (
    private val repository: VideoConferenceRepository,
    private val teamKey: TeamStoreKey
) {
    suspend operator fun invoke() : VideoConference {
        val api = repository.requireVideoConferenceApi(teamKey.teamId)

        val entity = api.deleteVideoConference(teamKey.id)
        // Saving happens only after the delete call returns, so a failed delete leaves local data
        // as it was.
        repository.dataSource.saveConference(teamKey, entity)
        return entity
    }
}
