/*
 * Renders one chat message through the bubble composable imported under an alias. It pads the
 * bubble 8 dp at each side and 4 dp below, with no top padding, and chooses the horizontal
 * alignment from isCurrent.
 */
package app.chat

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import fr.syvator.app.domain.entities.chat.ChatMessage
import fr.syvator.app.ui.chat.PinAndPatientInfo as ChatMessageBubble

@Composable
fun ChatMessageContent(
    chatMessage: ChatMessage,
) {
        val modifier = Modifier
            .padding(start = 8.dp, top = 0.dp, end = 8.dp, bottom = 4.dp)

        // Own messages are aligned to the end, the others to the start
        ChatMessageBubble(
            chatMessage,
            modifier,
            if (chatMessage.isCurrent) Alignment.End else Alignment.Start,
            0f)

}
