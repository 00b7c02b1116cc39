package app.ui.chat

import fr.syvator.app.domain.entities.NotificationScope

/**
 * The chan details page's actions: edit dialog, notification scope, leave, disable/enable,
 * share and the notifications switch.
 */
class ChatDetailsCallbacks(
    val openEditDialog: () -> Unit,
    val selectNotificationScope: (NotificationScope) -> Unit,
    val showLeaveChanDialog: () -> Unit,
    val openDisableChanDialog: () -> Unit,
    val changePublicationState: () -> Unit,
    val shareChan: () -> Unit,
    val switchNotifications: (Boolean) -> Unit,
)
