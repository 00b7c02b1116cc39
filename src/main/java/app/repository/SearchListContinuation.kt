/*
 * Searches entities in one team's directory with the given request, returning the directory's
 * result directly with nothing stored.
 */
package app.repository

import fr.syvator.app.domain.entities.search.request.EntitySearchRequest

private class SearchListContinuation(private val directoryRepository: DirectoryRepository, private val teamId: String, private val request: EntitySearchRequest) {
    suspend operator fun invoke() = directoryRepository.getTeamDirectory(teamId).searchEntities(request)
}
