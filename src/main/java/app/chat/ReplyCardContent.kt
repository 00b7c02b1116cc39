/*
 * Draws a reply preview card: the quoted sender's name on one bold line, then up to two lines of
 * the quoted text, both aligned to the side of the replying message.
 */
package app.chat

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import fr.syvator.app.domain.entities.IMessage
import fr.syvator.app.domain.entities.chat.ChatMessage

/**
 * The card of the message that [message] replies to: its sender ([IMessage.Reply.title]) and the
 * start of its text ([IMessage.Reply.description]), on the replying message's side.
 */
@Composable
fun ReplyCardContent(reply: IMessage.Reply, horizontalAlignment: Alignment.Horizontal, message: ChatMessage) {
    // Text inside each line follows the bubble's side too, end for own messages and start for
    // others; the column's alignment only places each Text, not its wrapped lines.
    val textAlign = if (message.isCurrent) TextAlign.End else TextAlign.Start
    Column(Modifier.padding(horizontal = 12.dp, vertical = 6.dp), horizontalAlignment = horizontalAlignment) {
        // The title is cut to one line with an ellipsis, so a long sender name cannot make the
        // card taller.
        Text(
            reply.title,
            style = MaterialTheme.typography.labelMedium,
            fontWeight = FontWeight.Bold,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            textAlign = textAlign,
        )
        // The quoted text is capped at two lines and ellipsized, so a long quote keeps the card's
        // height bounded.
        Text(
            reply.description,
            style = MaterialTheme.typography.bodySmall,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            textAlign = textAlign,
        )
    }
}
