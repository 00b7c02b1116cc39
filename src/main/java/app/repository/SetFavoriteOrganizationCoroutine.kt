/*
 * Sets the favorite organization through the team API, stores the returned user under the team,
 * and returns it, else null.
 */
package app.repository

import fr.syvator.app.domain.entities.User

suspend fun UserRepository.setFavoriteOrganization(
    team: String,
    organizationId: String,
    organizationSlug: String?
): User? {
    val api = getTeamApi(team)
    return api?.setFavoriteOrganization(
        organizationId,
        FavoriteOrganizationRequest(organizationSlug)
    )?.let { user ->
        userDataSource.putUser(team, user)
        return user
    }
}
