/*
 * Searches users in the directory of a given account, using the query as the team slug.
 */
package app.repository

import fr.syvator.app.domain.entities.search.request.EntityMembersRequest

class SearchUserAction(
    private val repository: DirectoryRepository,
    private val accountId: String,
    private val query: String,
    private val request: EntityMembersRequest,
) {
    /**
     * The query string goes in as specificTeamSlug, not as search text.
     */
    suspend operator fun invoke() =
        repository
            .getTeamDirectory(accountId)
            .searchUsers(
                specificTeamSlug = query,
                request = request,
            )
}
