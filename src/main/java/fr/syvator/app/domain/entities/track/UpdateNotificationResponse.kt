/*
 * Response wrapping a single Notification in its general field.
 */
package fr.syvator.app.domain.entities.track

import fr.syvator.app.domain.entities.Notification

data class UpdateNotificationResponse (
    val general: Notification
)
