package app.chat

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import app.form.pager.handlePressInteraction

class ChatMessageTapHandler(
    val interactionSource: MutableInteractionSource,
    val pressState: MutableState<PressInteraction.Press?>,
) {
    /**
     * Called once per press. pressState and interactionSource are shared by every press on this
     * message.
     */
    suspend operator fun invoke(gesture: PressGestureScope, position: Offset) {
        gesture.handlePressInteraction(position, interactionSource, pressState)
    }
}
