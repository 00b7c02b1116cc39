/*
 * Composable notification item that passes the channel, the current user's nickname (null without
 * a current user), the notification scope and its setter to the notifications card.
 */
package app.ui.chat

import androidx.compose.runtime.Composable
import fr.syvator.app.domain.entities.FullChan
import fr.syvator.app.ui.chat.details.showChanNotificationsCard

@Composable
fun ChanNotificationItem(
    chan: FullChan,
    chanState: ChanDetailsUiState,
    notificationCallbacks: ChatDetailsCallbacks2,
) {
    val nickname = chanState.currentUser?.nickname
    showChanNotificationsCard(
        chan,
        nickname,
        chanState.notificationScope,
        notificationCallbacks.setNotificationScope)
}
