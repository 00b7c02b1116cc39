/*
 * Toggles a medical app's favorite state through the team API and stores the returned user
 * locally; it returns null when there is no team API or no response.
 */
package app.repository

import fr.syvator.app.domain.entities.User
import fr.syvator.app.domain.entities.user.ToggleMedAppRequest

public suspend fun UserRepository.putMedAppFavSuspend(
    teamSlug: String,
    appCode: String,
    medApp: String
): User? {
    val api = getTeamApi(teamSlug) ?: return null
    return api.toggleMedApp(appCode, ToggleMedAppRequest(medApp))?.also {
        userDataSource.putUser(teamSlug, it)
    }
}
