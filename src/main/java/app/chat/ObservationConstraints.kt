/*
 * Places the observation banner 4dp below its message in a constraint layout, on the same side as
 * that message.
 */
package app.chat

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.compose.ui.unit.dp
import fr.syvator.app.domain.entities.chat.ChatMessage

/** The observation banner: 4dp under the message ([messageRef]), on the message's side. */
class ObservationConstraints(
    private val message: ChatMessage,
    private val messageRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(messageRef.bottom, margin = 4.dp)
            // Own messages (isCurrent) pin the banner's end edge, others its start edge; only one
            // horizontal edge is linked, so the banner keeps its own width.
            if (message.isCurrent) end.linkTo(parent.end) else start.linkTo(parent.start)
        }
    }
}
