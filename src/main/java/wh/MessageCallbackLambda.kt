/*
 * Selects the message captured at construction as target on the fragment; the ChatMessage given to
 * invoke is ignored.
 */
package wh

import fr.syvator.app.domain.entities.chat.ChatMessage
import fr.syvator.app.ui.chat.search.ChatSearchMessageFragment

class MessageCallbackLambda(
    private val fragment: ChatSearchMessageFragment,
    private val message: ChatMessage,
) : kotlin.Function1<ChatMessage, kotlin.Unit> {
    override fun invoke(it: ChatMessage) {
        fragment.selectMessageTarget(message)
    }
}
