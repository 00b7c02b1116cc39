package app.chat

import fr.syvator.app.domain.entities.IMessage
import fr.syvator.app.domain.entities.message.TargetMessage
import fr.syvator.app.ui.chat.ChatMessageCallbacks

/** A click on a reply preview scrolls to the message it quotes (its id is the reply's option). */
class ReplyClickAction(val chatState: ChatMessageCallbacks, val reply: IMessage.Reply) : () -> Unit {
    override fun invoke() {
        chatState.scrollToTarget(TargetMessage(reply.option, reply.date, null, null))
    }
}
