/*
 * Zero-argument click action that passes its captured message to the callbacks' onReactionClicked
 * each time it is invoked.
 */
package app.chat

import fr.syvator.app.domain.entities.chat.ChatMessage
import fr.syvator.app.ui.chat.ChatMessageCallbacks

class MessageClickAction2(
    private val handler: ChatMessageCallbacks,
    private val message: ChatMessage,
) : Function0<kotlin.Unit> {
    override fun invoke() {
        handler.onReactionClicked(message)
    }
}
