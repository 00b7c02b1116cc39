/*
 * Draws a message status row across the full width with 8 dp padding, aligned to the end when
 * message.isCurrent is true and to the start otherwise.
 */
package app.chat

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import fr.syvator.app.domain.entities.chat.ChatMessage
import fr.syvator.app.ui.chat.PinAndPatientInfo as MessageStatusRow

class ChatMessageLambda(
    val message: ChatMessage?,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
            val modifier = Modifier.fillMaxWidth().padding(8.dp)
            val start = Alignment.Start
            // A null message gets start alignment.
            val align = if (message != null && message.isCurrent) Alignment.End else start
            MessageStatusRow(message, modifier, align, 0.0f)
    }
}
