package app.ui.form2

import fr.syvator.app.domain.entities.chat.ChatMessage
import fr.syvator.app.ui.chat.ChatMessageCallbacks

/**
 * A message's action of kind [kind] (1: its tap, ChatMessageActionHandler), handed to the chat's
 * action runner: it opens [message] through [callbacks]' onMessageClicked.
 */
class FormEvent(
    val kind: Int,
    private val callbacks: ChatMessageCallbacks,
    private val message: ChatMessage,
) : () -> Unit {
    override fun invoke() {
        callbacks.onMessageClicked(message)
    }
}
