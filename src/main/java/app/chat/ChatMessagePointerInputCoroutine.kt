/*
 * Routes the tap gestures of a chat message to per-event handlers. Long press and tap each build a
 * handler from runAction, viewModel and message. Press builds a ChatMessageTapHandler from the
 * interaction source and press state, so every press on this message shares the same feedback
 * state.
 */
package app.chat

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import fr.syvator.app.domain.entities.chat.ChatMessage
import fr.syvator.app.ui.chat.ChatMessageCallbacks

/** Pointer input of a chat message: long press, press feedback and tap. */
class ChatMessagePointerInputCoroutine(
    val runAction: MutableState<(() -> Unit) -> Unit>,
    val viewModel: ChatMessageCallbacks,
    val message: ChatMessage,
    val interactionSource: MutableInteractionSource,
    val pressState: MutableState<PressInteraction.Press?>,
) {
    suspend operator fun invoke(scope: PointerInputScope) {
        // detectTapGestures keeps suspending and handling gestures until the pointer input
        // coroutine is cancelled. A new handler object is created for every event. Once a long
        // press fires, onTap is not called for that gesture.
        scope.detectTapGestures(
            onLongPress = { MessageActionLambda(runAction, viewModel, message)(it) },
            onPress = { position -> ChatMessageTapHandler(interactionSource, pressState)(this, position) },
            onTap = { ChatMessageActionHandler(runAction, viewModel, message)(it) },
        )
    }
}
