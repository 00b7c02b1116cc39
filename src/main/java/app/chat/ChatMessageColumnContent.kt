/*
 * Renders a chat message as a clickable row with 4 dp padding, showing each label as text followed
 * by the number of entries in items. The callback, view model and message are combined into one
 * remembered click action that the row invokes when tapped.
 */
package app.chat

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import fr.syvator.app.domain.entities.chat.ChatMessage
import fr.syvator.app.ui.chat.ChatMessageCallbacks

class ChatMessageColumnContent(
    val onClick: (() -> Unit) -> Unit,
    val viewModel: ChatMessageCallbacks,
    val message: ChatMessage,
    val labels: List<String>,
    val items: ArrayList<*>,
) {
    @Composable
    operator fun invoke() {
        // The action is rebuilt only when onClick, viewModel or message changes; labels and items
        // are not keys, so changes to them reuse the existing action.
        val clickAction = remember(onClick, viewModel, message) {
            ChatMessageActionTrigger(onClick, viewModel, message)
        }
        Row(
            modifier = Modifier
                .clickable(onClick = clickAction)
                .padding(4.dp),
        ) {
            labels.forEach { label: String ->
                Text(text = label)
            }
            // Shows only the size, e.g. three entries render as "3"; the entries themselves are
            // not displayed.
            Text(text = items.size.toString())
        }
    }
}
