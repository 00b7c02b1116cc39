/*
 * Copies the top and sub channel unread counts from the view model into two Compose states; a
 * missing channel writes null.
 */
package app.navigation

import androidx.compose.runtime.MutableState
import fr.syvator.app.domain.entities.ChatChanUnread

suspend fun unreadCountSyncCoroutine(
    topMutableState: MutableState<ChatChanUnread?>,
    viewModel: ExchangeChatState,
    subMutableState: MutableState<ChatChanUnread?>
) {
    topMutableState.value = viewModel.topChan?.unread
    subMutableState.value = viewModel.subChan?.unread
}
