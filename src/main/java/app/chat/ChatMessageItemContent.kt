/*
 * Renders one chat message's text through ChatMessageText, fading it by an external progress value
 * and passing on the mention, click, long-click and open-long-message handlers from
 * ChatMessageCallbacks, plus the action hook.
 */
package app.chat

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.prescription.documents.withAlpha
import fr.syvator.app.domain.entities.chat.ChatMessage
import fr.syvator.app.ui.chat.ChatMessageCallbacks
import fr.syvator.app.ui.chat.ChatMessageText

class ChatMessageItemContent(
    private val message: ChatMessage,
    private val progress: State<Float>,
    private val uiState: ChatMessageCallbacks,
    private val onAction: ((() -> Unit)) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Reading progress.value inside the composable makes it recompose whenever that State
        // changes, so the alpha follows the progress value without the caller rebuilding this
        // object.
        val modifier = Modifier.withAlpha(progress.value)
        ChatMessageText(
            message = message,
            modifier = modifier,
            onMention = uiState.onMentionClicked,
            onClick = uiState.onMessageClicked,
            onLongClick = uiState.onMessageLongClicked,
            onOpenLongMessage = uiState.onOpenLongMessage,
            onAction = onAction
        )
    }
}
