/*
 * A zero-argument function object that, when invoked, builds a MessageClickAction2 from the
 * presenter and message and passes it to onAction.
 */
package app.chat

import fr.syvator.app.domain.entities.chat.ChatMessage
import fr.syvator.app.ui.chat.ChatMessageCallbacks

class ChatMessageActionTrigger(
val onAction:(()->Unit)->Unit, val presenter: ChatMessageCallbacks, val message: ChatMessage
):()->Unit
{
    override operator fun invoke(){onAction(MessageClickAction2(presenter, message))}
}
