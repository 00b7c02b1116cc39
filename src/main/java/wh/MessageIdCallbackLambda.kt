/*
 * Asks the fragment to reply to the captured message by its id; the ChatMessage given to invoke is
 * ignored.
 */
package wh

import fr.syvator.app.domain.entities.chat.ChatMessage
import fr.syvator.app.ui.chat.search.ChatSearchMessageFragment

class MessageIdCallbackLambda(
    private val fragment: ChatSearchMessageFragment,
    private val message: ChatMessage,
) : kotlin.Function1<ChatMessage, kotlin.Unit> {
    override fun invoke(it: ChatMessage) {
        fragment.onReplyToMessage(message.id)
    }
}
