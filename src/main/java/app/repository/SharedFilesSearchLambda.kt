/*
 * Runs a shared-files search for one team through the store the repository resolves for that team.
 */
package app.repository

import fr.syvator.app.domain.entities.search.request.SharedFilesSearchRequest

class SharedFilesSearchLambda(private val repository: ApiStoreRepository, private val team: String, private val request: SharedFilesSearchRequest) {
    suspend fun invoke() = repository.resolveStore(team).searchSharedFiles(request)
}
