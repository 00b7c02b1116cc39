package app.chat

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.flow.toLocalDateTime
import fr.syvator.app.domain.entities.chat.ChatMessage
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * The foot of a message card (the poll card draws it under its options): the time the message was
 * sent, short and localized, in the caller's content colour. No message, no footer.
 */
@Composable
fun ChatMessageFooter(message: ChatMessage?) {
    val date = message?.date ?: return
    Text(
        text = date.toLocalDateTime().format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)),
        style = MaterialTheme.typography.labelSmall,
        modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
    )
}
