/*
 * Installs tap handling on a message card. Long presses and taps go to helper callables built from
 * the card offset and the message, and qualifying presses are tracked as press interactions.
 */
package app.chat

import androidx.compose.foundation.gestures.detectTapGestures
import app.press.PressInteractionBlock
import androidx.compose.ui.input.pointer.PointerInputScope
import fr.syvator.app.domain.entities.chat.ChatMessage
import kotlinx.coroutines.coroutineScope

suspend fun PointerInputScope.MessageCardPointerInputCoroutine(
    offset: androidx.compose.ui.geometry.Offset,
    hitTest: (androidx.compose.ui.geometry.Offset) -> Boolean,
    onGesture: ((() -> Unit) -> Unit),
    onMessageSelected: (ChatMessage) -> Unit,
    message: ChatMessage,
    hapticFeedback: androidx.compose.foundation.interaction.MutableInteractionSource,
    pressedState: androidx.compose.runtime.MutableState<androidx.compose.foundation.interaction.PressInteraction.Press?>,
    resultState: androidx.compose.runtime.MutableState<androidx.compose.ui.text.TextLayoutResult?>,
    onMessageLongClick: (ChatMessage) -> Unit,
    onIndexChanged: (Int) -> Unit,
) {
    // detectTapGestures keeps suspending while it reads pointer events, so this function runs as
    // long as its pointer input block does.
    detectTapGestures(
        onLongPress = UnreadMessageChecker(offset.packedValue, hitTest, onGesture, onMessageSelected, message) as (androidx.compose.ui.geometry.Offset) -> Unit,
        onPress = { pressOffset ->
            // The press is only tracked when hitTest does not claim the offset relative to the card
            if (!hitTest(pressOffset - offset)) {
                // coroutineScope waits for the press block to finish before onPress returns, which
                // keeps the pressed state tied to this gesture.
                coroutineScope(PressInteractionBlock(this, pressOffset, hapticFeedback, pressedState))
            }
        },
        onTap = PlaybackPositionLambda(offset.packedValue, onGesture, hitTest, resultState, onMessageLongClick, message, onIndexChanged) as (androidx.compose.ui.geometry.Offset) -> Unit,
    )
}
