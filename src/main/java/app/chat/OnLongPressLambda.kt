package app.chat

import androidx.compose.ui.geometry.Offset
import fr.syvator.app.domain.entities.chat.ChatMessage

/**
 * A long press on a message's text, at a point [offset] from the text: off the points that
 * [hitTest] claims (its links and mentions), it selects [message] ([onMessageSelected], its menu)
 * through [onGesture].
 */
class OnLongPressLambda(
    private val offset: Offset,
    private val hitTest: (Offset) -> Boolean,
    private val onGesture: (() -> Unit) -> Unit,
    private val onMessageSelected: (ChatMessage) -> Unit,
    private val message: ChatMessage,
) : (Offset) -> Unit {
    override fun invoke(position: Offset) {
        if (!hitTest(position - offset)) onGesture { onMessageSelected(message) }
    }
}
