package app.chat

import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * The record button's drag, attached once the record permission is granted: as the compiled record bar
 * ([RecordBar]), a long press starts it ([onLongPress], the recording) and the drag moves the button ([uiState]'s
 * drag flag and offsets) until it is released or cancelled. The button is drawn at [scale], after its offset, so a
 * drag measured on the scaled button is scaled back into the offset's space.
 */
class MicDragGesture(
    private val uiState: VoiceRecorderState,
    private val onLongPress: () -> Unit,
    private val scale: State<Float>,
) : PointerInputEventHandler {

    override suspend fun PointerInputScope.invoke() {
        detectDragGesturesAfterLongPress(
            onDragStart = {
                uiState.dragOffsetX.floatValue = 0f
                uiState.dragOffsetY.floatValue = 0f
                uiState.isDragging.value = true
                onLongPress()
            },
            onDrag = { change, dragAmount ->
                change.consume()
                uiState.dragOffsetX.floatValue += dragAmount.x * scale.value
                uiState.dragOffsetY.floatValue += dragAmount.y * scale.value
            },
            onDragEnd = { uiState.isDragging.value = false },
            onDragCancel = { uiState.isDragging.value = false },
        )
    }
}
