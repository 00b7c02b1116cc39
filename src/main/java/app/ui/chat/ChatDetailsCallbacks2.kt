/*
 * Bundles the chat details screen's user actions as plain function values handed down to its
 * composables.
 */
package app.ui.chat

import fr.syvator.app.domain.entities.NotificationScope

class ChatDetailsCallbacks2(
    val setNotificationScope: (NotificationScope) -> Unit,
    val editChan: () -> Unit,
    val onLeaveChan: () -> Unit,
    val onDisableChan: () -> Unit,
    val onEnableChan: () -> Unit,
    val onAskToBecomeModerator: () -> Unit,
    val toggleFavorite: (Boolean) -> Unit,
)
