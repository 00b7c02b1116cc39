/*
 * Supplies ConstraintLayout constraints for one chat message. The current user's messages are
 * pinned to the reference's end and all others to its start, while top and bottom are always tied
 * to the reference.
 */
package app.chat

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import fr.syvator.app.domain.entities.chat.ChatMessage

class ChatMessageConstraints(
    private val message: ChatMessage,
    private val references: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit
{

    override operator fun invoke(c: ConstrainScope)
    {
        c.width = Dimension.value(0.dp)
        c.height = Dimension.fillToConstraints
        if (message.isCurrent)
        {
            c.end.linkTo(references.end)
        }
        else
        {
            c.start.linkTo(references.start)
        }
        c.top.linkTo(references.top)
        // Because the height fills between the linked top and bottom, the 16 dp bottom margin
        // shortens the filled height rather than adding space outside it.
        c.bottom.linkTo(references.bottom, margin = 16.dp)
    }
}
