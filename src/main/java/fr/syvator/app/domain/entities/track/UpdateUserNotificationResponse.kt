/*
 * Carries a user string and its NotificationScope as one immutable value.
 */
package fr.syvator.app.domain.entities.track

import fr.syvator.app.domain.entities.NotificationScope

data class UpdateUserNotificationResponse(
    val user: String,
    val type: NotificationScope
)
