/*
 * Loads one entity from a team's directory, saves it under its team and entity slug, then returns
 * it.
 */
package app.repository

import fr.syvator.app.domain.entities.Entity
import fr.syvator.app.store.TeamStoreKey

internal class DirectoryTeamEntitiesSuspendLambda(
    private val repository: DirectoryRepository,
    private val teamSlug: String,
    private val entityId: String,
) : suspend () -> Entity {
    override suspend fun invoke(): Entity {
        val teamDirectory = DirectoryRepository.getTeamDirectory(repository, teamSlug)
        val entity = teamDirectory.getEntity(entityId)
        // The key uses the slug of the returned entity rather than the entityId argument, so the
        // stored key follows what the directory returned.
        repository.directoryDataSource.saveEntity(TeamStoreKey(teamSlug, entity.slug), entity)
        return entity
    }
}
