package app.chat

import androidx.compose.foundation.lazy.LazyListState

/**
 * Scrolls the chat list back to its newest message, item 0 of the reversed list
 * (ChatMessagesCollector's call once a send error has been shown).
 */
suspend fun listScrollEffect(listState: LazyListState) {
    listState.animateScrollToItem(0)
}
