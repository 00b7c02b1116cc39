/*
 * Sets a named user preference through the team API and caches the returned user, returning null
 * when there is no API or no response.
 */
package app.repository

import fr.syvator.app.domain.entities.TogglePreferenceRequest
import fr.syvator.app.domain.entities.User

public suspend fun UserRepository.togglePreference(
  userId: String,
  preferenceName: String,
  preferenceValue: String,
): User? {
  val api = getTeamApi(userId) ?: return null
  val request = TogglePreferenceRequest(preferenceValue)
  val response = api.toggleUserPreference(preferenceName, request)
  response?.let {
    userDataSource.putUser(userId, it)
    return it
  }
  return null
}
