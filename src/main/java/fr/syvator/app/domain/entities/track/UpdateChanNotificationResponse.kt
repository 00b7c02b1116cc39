/*
 * Response pairing the chan string with its NotificationScope type.
 */
package fr.syvator.app.domain.entities.track

import fr.syvator.app.domain.entities.NotificationScope

data class UpdateChanNotificationResponse (
    val chan: String,
    val type: NotificationScope
)
