/*
 * When invoked, builds a callback bound to this message and its callbacks and hands it to
 * onAction.
 */
package app.chat

import fr.syvator.app.domain.entities.chat.ChatMessage
import fr.syvator.app.ui.chat.ChatMessageCallbacks

class OpenMessageActionsLambda(
    val onAction: (() -> Unit) -> Unit,
    val callbacks: ChatMessageCallbacks,
    val message: ChatMessage,
) : () -> Unit {

    override fun invoke() {
        val messageCallback = InvokeMessageCallback(callbacks, message)
        onAction(messageCallback)
    }
}
