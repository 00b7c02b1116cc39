/*
 * Watches the chat list's layout and reacts each time the last read message enters or leaves the
 * visible items, updating a loading flag and resetting a scroll offset when it appears.
 */
package app.chat

import fr.syvator.app.domain.entities.IMessage
import fr.syvator.app.domain.entities.chat.ChatMessages
import fr.syvator.app.ui.chat.ChatMessageCallbacks
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

suspend fun ChatScreenScrollCoroutine(
    listState: androidx.compose.foundation.lazy.LazyListState,
    messages: ChatMessages?,
    callbacks: ChatMessageCallbacks,
    isLoading: androidx.compose.runtime.MutableState<Boolean>,
    scrollOffset: androidx.compose.runtime.MutableState<androidx.compose.ui.unit.DpSize>,
    message: IMessage?,
) {
    // Without a message there is nothing to watch, and the function returns at once.
    if (message == null) return

    // snapshotFlow emits again whenever the layoutInfo read inside it changes, such as after a
    // scroll or a relayout.
    val layoutInfoFlow = androidx.compose.runtime.snapshotFlow { listState.layoutInfo }

    // Emits whether the last read message is among the visible items
    val lastReadVisibleFlow = layoutInfoFlow.map {
        it.visibleItemsInfo.any { key ->
            val itemKey = key.key as? String

            itemKey != null && messages?.messages?.firstOrNull {
                it.chatScreenKey == itemKey
            }?.id == messages?.lastReadMessage?.id
        }
    }.distinctUntilChanged()

    // Because of distinctUntilChanged, the callback runs once per switch from hidden to visible,
    // not on every layout pass. collect keeps suspending until the calling coroutine is cancelled.
    lastReadVisibleFlow.collect { lastReadVisible ->
        if (lastReadVisible) {
            callbacks.onLastReadMessageVisible()
            isLoading.value = false
            scrollOffset.value = androidx.compose.ui.unit.DpSize.Zero
        } else {
            isLoading.value = true
        }
    }
}
