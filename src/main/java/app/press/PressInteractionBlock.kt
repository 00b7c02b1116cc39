package app.press

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import app.form.pager.handlePressInteraction
import kotlinx.coroutines.CoroutineScope

/**
 * One press's feedback ([handlePressInteraction]: the press after the tap timeout, then its release
 * or cancel, into [interactionSource] and [pressedInteraction]), run in the press's scope.
 */
class PressInteractionBlock(
    private val gesture: PressGestureScope,
    private val pressOffset: Offset,
    private val interactionSource: MutableInteractionSource,
    private val pressedInteraction: MutableState<PressInteraction.Press?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        gesture.handlePressInteraction(pressOffset, interactionSource, pressedInteraction)
    }
}
