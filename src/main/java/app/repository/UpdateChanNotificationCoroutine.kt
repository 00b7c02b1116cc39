/*
 * Updates a chan's notification setting through the team's API, then caches the returned
 * notification type keyed by team and the chan the response names.
 */
package app.repository

import fr.syvator.app.domain.entities.track.UpdateNotificationRequest
import fr.syvator.app.store.TeamStoreKey

internal class UpdateChanNotificationCoroutine(
    private val repository: TrackRepository,
    private val key: TeamStoreKey,
    private val request: UpdateNotificationRequest,
) {
    /**
     * When no API is found for the team, this returns null and nothing is cached.
     */
    suspend operator fun invoke() = repository.findApi(key.teamSlug)?.updateChanNotification(key.slug, request)
        ?.also { response ->
            val loadedKey = TeamStoreKey(key.teamSlug, response.chan)
            repository.notificationDataSource.chanScopes.put(loadedKey, response.type)
        }
}
