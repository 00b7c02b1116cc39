/*
 * Updates a directory entity through the team's directory API, then saves the returned entity
 * locally, keyed by the team id and its slug, and returns it.
 */
package app.repository

import fr.syvator.app.domain.entities.EditEntityRequest
import fr.syvator.app.domain.entities.Entity
import fr.syvator.app.store.TeamStoreKey

class EditEntityCoroutine(
    private val directoryRepository: DirectoryRepository,
) {

    suspend fun run(teamId: String, entityId: String, editRequest: EditEntityRequest.EditEntity): Entity {
        val directoryApi = directoryRepository.getTeamDirectory(teamId)
        val entity = directoryApi.updateEntity(entityId, editRequest)
        directoryRepository.directoryDataSource.saveEntity(TeamStoreKey(teamId, entity.slug), entity)
        return entity
    }

}
