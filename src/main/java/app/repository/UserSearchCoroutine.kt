/*
 * Runs a user search on the team API looked up by query, returning null when no API is found.
 */
package app.repository

import fr.syvator.app.domain.entities.search.UserSearchRequest

private class UserSearchCoroutine(
    private val repository: UserRepository,
    private val query: String,
    private val request: UserSearchRequest,
) {
    suspend operator fun invoke() = repository.getTeamApi(query)?.searchUsers(request)
}
