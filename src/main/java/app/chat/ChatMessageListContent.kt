/*
 * Fills a lazy list for the message modal with an optional reactions header item, then one item
 * per action in the list. Each item is drawn by the given content functions after they are cast to
 * their expected types.
 */
package app.chat

import androidx.compose.foundation.lazy.LazyListScope
import fr.syvator.app.ui.chat.MessageModalInPayload

class ChatMessageListContent(
    private val payload: MessageModalInPayload,
    private val list: List<*>,
    private val headerContent: Function1<*, *>,
    private val itemContent: Function1<*, *>,
) : Function1<LazyListScope, Unit> {
    override fun invoke(p: LazyListScope) {
        // Archived messages get no reactions header, but the actions list is still shown.
        if (!payload.isArchived) {
            p.item {
                @Suppress("UNCHECKED_CAST")
                ReactionsItemContent(headerContent as (String) -> Unit)(this)
            }
        }

        @Suppress("UNCHECKED_CAST")
        val list = list as List<MessageActionType>
        // Items have no keys (key = null), so they are identified by position, while contentType
        // comes from ActionIndexLambda over the same list.
        p.items(
            count = list.size,
            key = null,
            contentType = ActionIndexLambda(NullLambda, list),
            itemContent = { index ->
                @Suppress("UNCHECKED_CAST")
                ActionItemContent(list, itemContent as (MessageActionType) -> Unit)(this, index)
            },
        )
    }
}
