package app.chat

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A boolean state holder of the chat's screens, as its users read it: its flag ([state]; written through [value],
 * [set] or [update]: a dismissal, a send check, a selection), an active flag with the index of the active entry
 * ([activeState], [indexState]: the mic's auto stop), a drag ([isDragging] with its offsets: the record button's) and
 * the recording that a press on the mic starts ([recordingState] and the flags and pulse it shows; [stop] ends it).
 */
@Stable
class BoolState(initial: Boolean = false) {

    /** The held flag. */
    val state: MutableState<Boolean> = mutableStateOf(initial)

    var value: Boolean
        get() = state.value
        set(value) {
            state.value = value
        }

    fun set(value: Boolean) {
        this.value = value
    }

    fun update(value: Boolean) {
        this.value = value
    }

    /** Whether an entry is active; [indexState] is its index, -1 for none. */
    val activeState: MutableState<Boolean> = mutableStateOf(false)
    val indexState: MutableState<Int> = mutableStateOf(-1)

    fun isActive(): Boolean = activeState.value

    /** A drag in progress, and how far it has gone from its start, in pixels. */
    val isDragging: MutableState<Boolean> = mutableStateOf(false)
    val dragOffsetX: MutableFloatState = mutableFloatStateOf(0f)
    val dragOffsetY: MutableFloatState = mutableFloatStateOf(0f)

    /** The mic's recording state: [MicState.RECORDING] from a press until [stop]. */
    enum class MicState { IDLE, RECORDING }

    val recordingState: MutableState<MicState> = mutableStateOf(MicState.IDLE)

    /** The recording's bar shown, the mic's pulse (its scale), the mic shown and the recording's length in seconds. */
    val visibleState: MutableState<Boolean> = mutableStateOf(false)
    val pulse: MutableFloatState = mutableFloatStateOf(0f)
    val micVisibleState: MutableState<Boolean> = mutableStateOf(false)
    val durationState: MutableState<Int> = mutableStateOf(0)

    /** The record button's side ([ChatInputDimens.buttonSize]) and where its lock rests (pixels). */
    val buttonSize: Dp = ChatInputDimens.buttonSize.dp
    val lockOffset: MutableFloatState = mutableFloatStateOf(0f)

    /** How far the mic's lock has come out, 0 (at rest) to 1 (fully out). */
    val progress: MutableFloatState = mutableFloatStateOf(0f)

    fun micState(): MicState = recordingState.value

    /** The record button's gesture key: a new gesture handler each time the recording starts or stops. */
    val gestureKey: State<MicState> get() = recordingState

    /** Ends the recording: back to idle, its bar hidden and the pulse at rest. */
    fun stop() {
        recordingState.value = MicState.IDLE
        visibleState.value = false
        pulse.floatValue = 0f
    }
}
