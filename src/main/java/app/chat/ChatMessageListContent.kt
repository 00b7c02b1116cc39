package app.chat

import androidx.compose.foundation.lazy.LazyListScope
import fr.syvator.app.ui.chat.MessageModalInPayload

class ChatMessageListContent(
    private val payload: MessageModalInPayload,
    private val list: kotlin.collections.MutableList<*>,
    private val headerContent: Function1<*, *>,
    private val itemContent: Function1<*, *>,
) : Function1<LazyListScope, Unit> {
    override fun invoke(p: LazyListScope) {
        // Archived chats get no header item, so only the message rows are emitted.
        if (!payload.isArchived) {
            p.item {
                MessageListHeader(headerContent)
            }
        }

        val list = list
        // Null keys make rows identified by position. Count and content type both read the same
        // list.
        p.items(
            count = list.h(),
            key = null,
            contentType = MessageContentType(MessageContentTypeSelector, list),
            itemContent = { index -> MessageListItem(list, itemContent, index) },
        )
    }
}
