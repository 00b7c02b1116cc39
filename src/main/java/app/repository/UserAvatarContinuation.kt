/*
 * Updates a user's avatar from an ephemeral token through the team API and caches the returned
 * user; gives null if either step yields null.
 */
package app.repository

import fr.syvator.app.domain.entities.EphemeralTokenRequest
import fr.syvator.app.domain.entities.User

internal suspend fun setUserAvatar(
    repository: UserRepository,
    teamId: String,
    userId: String,
    avatarToken: String,
): User? = repository.getTeamApi(teamId)?.updateUserAvatar(
    userSlug = userId,
    request = EphemeralTokenRequest(ephemeralToken = avatarToken),
)?.also { updated ->
    repository.userDataSource.putUser(teamId, updated)
}
