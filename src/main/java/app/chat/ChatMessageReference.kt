/*
 * Function object that forwards each ChatMessage it receives to the view model's setReply.
 */
package app.chat

import fr.syvator.app.domain.entities.chat.ChatMessage
import fr.syvator.app.ui.chat.ChatViewModel

class ChatMessageReference(
val receiver: ChatViewModel
):(ChatMessage)->Unit
{
    override operator fun invoke(p0:ChatMessage){receiver.setReply(p0)}
}
