package app.snooze

import fr.syvator.app.domain.entities.Notification

/** A team's notification settings: the [Notification] entity, under the name the snooze screen reads it by. */
typealias NotificationSettings = Notification
