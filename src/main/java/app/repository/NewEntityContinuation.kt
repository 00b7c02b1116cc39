/*
 * Creates a directory entity through the team's API and caches it before returning it.
 */
package app.repository

import fr.syvator.app.domain.entities.Entity
import fr.syvator.app.domain.entities.NewEntityRequest
import fr.syvator.app.store.TeamStoreKey

suspend fun createNewEntity(
    repository: DirectoryRepository,
    teamSlug: String,
    newEntity: NewEntityRequest.NewEntity
): Entity {
    val teamApi = DirectoryRepository.getTeamDirectory(repository, teamSlug)
    val newPatient = teamApi.createEntity(newEntity)
    // The cache key can only be built after creation, because it uses the slug the server
    // returned.
    val storeKey = TeamStoreKey(teamSlug, newPatient.slug)
    repository.directoryDataSource.saveEntity(storeKey, newPatient)
    return newPatient
}
