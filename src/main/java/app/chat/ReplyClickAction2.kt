/*
 * Defers a reply click by handing the given action a ReplyClickAction built from these callbacks
 * and reply.
 */
package app.chat

import fr.syvator.app.domain.entities.IMessage
import fr.syvator.app.ui.chat.ChatMessageCallbacks

class ReplyClickAction2(val action: (() -> Unit) -> Unit, val chatState: ChatMessageCallbacks, val reply: IMessage.Reply) : Function0<Unit> {

  override fun invoke() {
    action(ReplyClickAction(chatState, reply))
  }
}
