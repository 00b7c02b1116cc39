package app.chat

import androidx.compose.runtime.State
import androidx.compose.ui.unit.IntOffset

/**
 * The mic button's offset in [RecordButtonContent]: the compiled [OffsetLambda] under the name that file uses (the
 * same slots: the record state, then the resting offset), the drag's offsets while dragging, else [micOffset], which
 * that file holds as a `State<*>` and which is an [IntOffset] state.
 */
@Suppress("FunctionName", "UNCHECKED_CAST")
fun MicOffsetBlock(uiState: VoiceRecorderState, micOffset: State<*>): OffsetLambda =
    OffsetLambda(uiState, micOffset as State<IntOffset>)
