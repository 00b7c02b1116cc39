package app.snooze2

import fr.syvator.app.domain.entities.NotificationScope
import fr.syvator.app.navigation.ChatType

/**
 * Notification scope shown for a chat, identified by its type and slug.
 */
data class DisplayedNotificationScope(val type: ChatType, val slug: String, val name: String?, val scope: NotificationScope)
