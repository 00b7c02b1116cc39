package app.chat

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.compose.ui.unit.dp
import fr.syvator.app.domain.entities.IMessage
import fr.syvator.app.domain.entities.chat.ChatMessage

/**
 * The hook label: at the top of the card, or under the reply's gap when the message replies
 * ([reply]); inset 12dp from the hook spacer's edge on the message's side.
 */
class HookConstraints(
    private val reply: IMessage.Reply?,
    private val replySpacer: ConstrainedLayoutReference,
    private val hookSpacer: ConstrainedLayoutReference,
    private val message: ChatMessage,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            if (reply != null) top.linkTo(replySpacer.bottom) else top.linkTo(parent.top)
            if (message.isCurrent) end.linkTo(hookSpacer.end, margin = 12.dp) else start.linkTo(hookSpacer.start, margin = 12.dp)
        }
    }
}
