/*
 * Searches shared files in the store resolved from the query string.
 */
package app.repository

import fr.syvator.app.domain.entities.search.request.SharedFilesSearchListRequest

class SharedFilesSearchAction(
    private val repository: ApiStoreRepository,
    private val query: String,
    private val request: SharedFilesSearchListRequest,
) {
    /**
     * The query only chooses the store; the search itself uses the request.
     */
    suspend operator fun invoke() =
        repository
            .resolveStore(query)
            .searchSharedFilesList(request)
}
