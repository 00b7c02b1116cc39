package app.chat

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * State of the record bar's mic button: press, drag, lock and cancel of a voice recording.
 *
 * A press starts a recording. Dragging the button up by [lockOffset] pixels (where the lock icon
 * sits) locks it, so it goes on without the finger; dragging it left by [lockRadius] pixels
 * cancels it. Releasing an unlocked recording asks for it to be sent.
 */
@Stable
class MicState(
    val lockRadius: Float,
    val lockOffset: Float,
    showMic: Boolean = true,
) {
    enum class LockState { UNLOCKED, LOCKED }

    /** False hides the mic button and shows the send button (for example while text is typed). */
    var showMic by mutableStateOf(showMic)

    var isPressed by mutableStateOf(false)
        private set

    var isRecording by mutableStateOf(false)
        private set

    /** Set once the recording bar has slid in, cleared when it has slid out. */
    var recordingStarted by mutableStateOf(false)
        private set

    var lockState by mutableStateOf(LockState.UNLOCKED)
        private set

    /** Horizontal drag from the rest position, 0 or less. */
    var offsetX by mutableFloatStateOf(0f)
        private set

    /** Vertical drag from the rest position, 0 or less. */
    var offsetY by mutableFloatStateOf(0f)
        private set

    /** How far the button has been dragged toward the lock, from 0 to 1. */
    var lockProgress by mutableFloatStateOf(0f)
        private set

    private val cancelRequestFlow = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** Emits once each time a drag cancels the recording. */
    val cancelRequests: SharedFlow<Unit> = cancelRequestFlow.asSharedFlow()

    fun isLocked(): Boolean = lockState == LockState.LOCKED

    fun onPress() {
        isPressed = true
        isRecording = true
        offsetX = 0f
        offsetY = 0f
        lockProgress = 0f
    }

    fun onDrag(dragAmount: Offset) {
        if (!isPressed || isLocked()) return
        offsetX = (offsetX + dragAmount.x).coerceAtMost(0f)
        offsetY = (offsetY + dragAmount.y).coerceAtMost(0f)
        lockProgress = if (lockOffset > 0f) (-offsetY / lockOffset).coerceIn(0f, 1f) else 1f
        when {
            lockProgress >= 1f -> {
                // Locked: the finger may leave, the button springs back.
                lockState = LockState.LOCKED
                isPressed = false
                offsetX = 0f
                offsetY = 0f
            }
            -offsetX >= lockRadius -> {
                reset()
                cancelRequestFlow.tryEmit(Unit)
            }
        }
    }

    /**
     * Ends the gesture. True when an unlocked recording was running and should now be sent; a
     * locked recording goes on and is sent by the send button.
     */
    fun onRelease(): Boolean {
        val send = isPressed && isRecording && !isLocked()
        isPressed = false
        offsetX = 0f
        offsetY = 0f
        lockProgress = 0f
        if (send) reset()
        return send
    }

    fun onRecordBarAnimationFinished() {
        recordingStarted = isRecording
    }

    /** Back to idle: not pressed, not recording, unlocked. showMic is left as it is. */
    fun reset() {
        isPressed = false
        isRecording = false
        lockState = LockState.UNLOCKED
        offsetX = 0f
        offsetY = 0f
        lockProgress = 0f
    }

    companion object {
        /** Keeps the sizes, showMic and a running (locked or not) recording across recreation. */
        val Saver: Saver<MicState, Any> = listSaver(
            save = { listOf(it.lockRadius, it.lockOffset, it.showMic, it.isRecording, it.isLocked()) },
            restore = {
                MicState(it[0] as Float, it[1] as Float, it[2] as Boolean).apply {
                    isRecording = it[3] as Boolean
                    if (it[4] as Boolean) lockState = LockState.LOCKED
                }
            },
        )
    }
}
