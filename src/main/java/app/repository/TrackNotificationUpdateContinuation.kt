package app.repository

import fr.syvator.app.domain.entities.track.UpdateNotificationRequest
import fr.syvator.app.domain.entities.track.UpdateUserNotificationResponse
import fr.syvator.app.store.TeamStoreKey

internal suspend fun updateUserNotification(
    repository: TrackRepository,
    key: TeamStoreKey,
    request: UpdateNotificationRequest,
): UpdateUserNotificationResponse? {
    // Null when the team has no API or the call returns null; the scope is cached under the
    // response's user, not the track slug.
    return repository.findApi(key.team)?.updateUserNotification(
        slug = key.slug,
        request = request,
    )?.also { response ->
        repository.notificationDataSource.scopes[
            TeamStoreKey(key.team, response.user)
        ] = response.type
    }
}

/**
 * A conversation's notification scope sent to the server (app.ui.chat.UpdateUserNotificationCoroutine):
 * [updateUserNotification] with [request] for the user of [key]; the scope the server answers is stored.
 */
class TrackNotificationUpdateContinuation(
    private val store: TrackRepository,
    private val key: TeamStoreKey,
    private val request: UpdateNotificationRequest,
) {
    suspend operator fun invoke() {
        updateUserNotification(store, key, request)
    }
}
