/*
 * Sends a global notification update to the team API and caches the returned general
 * notifications. The request type picks the snooze or team-settings endpoint.
 */
package app.repository

import fr.syvator.app.domain.entities.track.IUpdateGlobalNotificationRequest
import fr.syvator.app.domain.entities.track.SnoozeUpdateGlobalNotificationRequest
import fr.syvator.app.domain.entities.track.TeamSettingsUpdateGlobalNotificationRequest
import fr.syvator.app.domain.entities.track.UpdateNotificationResponse

suspend fun TrackRepository.updateNotification(
    body: IUpdateGlobalNotificationRequest,
    team: String
): UpdateNotificationResponse? {
    val response = when (body) {
        is SnoozeUpdateGlobalNotificationRequest -> findApi(team)?.snoozeGlobalNotification(body)
        is TeamSettingsUpdateGlobalNotificationRequest -> findApi(team)?.updateTeamGlobalNotification(body)

    }

    // Nothing is cached when the team has no API or the call returns null, and that null is still
    // returned.
    response?.let {
        notificationDataSource.generalNotifications.put(
            team,
            response.general
        )

    }

    return response
}
