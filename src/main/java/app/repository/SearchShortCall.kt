/*
 * Runs a short entity search through the directory API that getTeamDirectory resolves for query,
 * and returns the untyped result as is.
 */
package app.repository

import fr.syvator.app.domain.entities.directory.SearchShortRequest

class SearchShortCall(
    private val repository: DirectoryRepository,
    private val query: String,
    request: SearchShortRequest
) {
    private val request = request

    suspend fun invoke(): Any? {
        val entityApi = DirectoryRepository.getTeamDirectory(repository, query)
        return entityApi.searchEntitiesShort(request)
    }
}
