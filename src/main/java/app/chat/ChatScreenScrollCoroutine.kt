package app.chat

import fr.syvator.app.domain.entities.IMessage
import fr.syvator.app.domain.entities.chat.ChatMessages
import fr.syvator.app.ui.chat.ChatMessageCallbacks
import kotlinx.coroutines.flow.map

suspend fun ChatScreenScrollCoroutine(
    listState: d0.i0_2,
    messages: ChatMessages?,
    callbacks: ChatMessageCallbacks,
    isLoading: c1.p1_2<Boolean>,
    scrollOffset: c1.p1_2<k3.g_2>,
    message: IMessage?,
) {
    // Without a message there is nothing to watch, so nothing is collected.
    if (message == null) return

    val layoutInfoFlow = fo.h0_2.m { listState.layoutInfo }

    // Emits whether the last read message is among the visible items
    val lastReadVisibleFlow = f0.g_2.n(layoutInfoFlow.map {
        it.l().any { key ->
            val itemKey = key.key as? String

            // If no message has this key, or messages is null, the left side is null and matches
            // whenever there is no last read message.
            itemKey != null && messages?.messages?.firstOrNull {
                it.chatScreenKey == itemKey
            }?.id == messages?.lastReadMessage?.id
        }
    })

    // Collection suspends until the calling coroutine is cancelled.
    lastReadVisibleFlow.collect { lastReadVisible ->
        if (lastReadVisible) {
            callbacks.onLastReadMessageVisible()
            isLoading.value = false
            scrollOffset.value = k3.g_2(0L)
        } else {
            isLoading.value = true
        }
    }
}
