/*
 * Runs a home user search for a team, first checking the team's roles to decide whether to force
 * the rights filter to admin.
 */
package app.repository

import fr.syvator.app.domain.entities.User
import fr.syvator.app.domain.entities.search.SearchListResponse
import fr.syvator.app.domain.entities.search.request.UserFilter
import fr.syvator.app.domain.entities.search.request.UserHomeSearchRequest
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

suspend fun homeSearch(
    req: UserHomeSearchRequest,
    repository: UserRepository,
    teamSlug: String
): SearchListResponse<User>? {
    // Only the first emitted roles count, and a flow that completes empty gives false.
    val isAdmin = repository.observeTeam(teamSlug).map { roles ->
        !roles.contains("member")
    }.firstOrNull() ?: false

    // Only admins have the rights filter overridden.
    val request = if (isAdmin) {
        req.copy(
            filters = req.filters.copy(
                rights = "admin"
            )
        )
    } else {
        req
    }

    // Null when the team has no API.
    return repository.getTeamApi(teamSlug)?.searchUserHome(request)
}
