/*
 * A constraint block for one chat bubble. Width is a share of the parent, and the bubble is
 * aligned to the end or the start depending on the sender. The bubble's top is linked to a text
 * anchor or to a reply bubble, depending on which is present.
 */
package app.chat

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import fr.syvator.app.domain.entities.IExtra
import fr.syvator.app.domain.entities.IMessage
import fr.syvator.app.domain.entities.chat.ChatMessage

class ChatBubbleConstraints(
    private val message: ChatMessage,
    private val text: String?,
    private val anchor: ConstrainedLayoutReference,
    private val reply: IMessage.Reply?,
    private val bubble: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(ref: ConstrainScope) {
        ref.run {
            // Audio record extras get 80% of the parent width. Every other type gets 85%,
            // including a null extraData.
            val maxWidthFraction = when (message.extraData?.type) {
                IExtra.Type.AUDIO_RECORD -> .8f
                else -> .85f
            }
            width = Dimension.percent(maxWidthFraction)
            // Messages from the current user sit at the parent's end, and all others sit at the
            // start.
            when (message.isCurrent) {
                true -> end.linkTo(parent.end)
                false -> start.linkTo(parent.start)
            }
            // Text takes precedence over reply. When both are null, no top constraint is set.
            if (text != null) {
                top.linkTo(anchor.top, margin = 16.dp)
            } else if (reply != null) {
                top.linkTo(bubble.bottom, margin = 4.dp)
            }
        }
    }
}
