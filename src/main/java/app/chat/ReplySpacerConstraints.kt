/*
 * Reserves a fixed 4dp vertical gap under the reply card, on the same side as its message.
 */
package app.chat

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import androidx.compose.ui.unit.dp
import fr.syvator.app.domain.entities.chat.ChatMessage

/** The 4dp gap under a reply card ([reply]), on the message's side. */
class ReplySpacerConstraints(
    private val message: ChatMessage,
    private val reply: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            height = Dimension.value(4.dp)
            // The gap is linked only by its top, with no margin, so it starts right at the card's
            // bottom.
            top.linkTo(reply.bottom)
            if (message.isCurrent) end.linkTo(parent.end) else start.linkTo(parent.start)
        }
    }
}
