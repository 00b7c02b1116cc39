/*
 * Request body that sets a notification scope through its single type field.
 */
package fr.syvator.app.domain.entities.track

import fr.syvator.app.domain.entities.NotificationScope

data class UpdateNotificationRequest (
    val type: NotificationScope
)
