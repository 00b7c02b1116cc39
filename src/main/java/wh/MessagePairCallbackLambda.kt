/*
 * Selects the ChatMessage passed to invoke as target on the fragment, ignoring the Int that comes
 * with it.
 */
package wh

import fr.syvator.app.domain.entities.chat.ChatMessage
import fr.syvator.app.ui.chat.search.ChatSearchMessageFragment

class MessagePairCallbackLambda(
    private val fragment: ChatSearchMessageFragment,
) : kotlin.Function2<ChatMessage, Int, kotlin.Unit> {
    override fun invoke(
        p1: ChatMessage,
        p2: Int,
    ) {
        fragment.selectMessageTarget(p1)
    }
}
