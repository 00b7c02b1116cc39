package app.chat

import fr.syvator.app.domain.entities.chat.ChatMessage
import fr.syvator.app.ui.chat.ChatViewModel3

class ChatMessageReference(
val receiver: ChatViewModel3
):(ChatMessage)->Unit
{
    // Forwards each message to receiver.setReply.
    override operator fun invoke(p0:ChatMessage){receiver.setReply(p0)}
}
