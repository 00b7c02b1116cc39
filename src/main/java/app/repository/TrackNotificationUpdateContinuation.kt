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
