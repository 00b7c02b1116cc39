package app.chat

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.TextLayoutResult
import fr.syvator.app.domain.entities.chat.ChatMessage

/**
 * A tap on a message's text, at a point [offset] from the text: on a point that [hitTest] claims
 * (a link or a mention) it gives the character there ([onIndexChanged], from the text's layout in
 * [resultState]); elsewhere it opens [message] ([onMessageClick]) through [onGesture].
 */
class OnTapLambda(
    private val offset: Offset,
    private val onGesture: (() -> Unit) -> Unit,
    private val hitTest: (Offset) -> Boolean,
    private val resultState: MutableState<TextLayoutResult?>,
    private val onMessageClick: (ChatMessage) -> Unit,
    private val message: ChatMessage,
    private val onIndexChanged: (Int) -> Unit,
) : (Offset) -> Unit {
    override fun invoke(position: Offset) {
        val layout = resultState.value
        if (layout != null && hitTest(position - offset)) {
            onIndexChanged(layout.getOffsetForPosition(position - offset))
        } else {
            onGesture { onMessageClick(message) }
        }
    }
}
