package fr.syvator.app.ui.chat

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import helpers.AudioRecorder

/**
 * The chat content's hold on the microphone recorder, so that the screen can stop a recording it
 * leaves (on pause, or when the content leaves the composition).
 */
class RecordingState {
    /** Set by the chat content to the view model's recorder. */
    var recorder: AudioRecorder? = null

    /** True from the start of a recording until it is sent or dropped. */
    var isRecording by mutableStateOf(false)

    /** Drops a recording in progress (its file is deleted); does nothing when none is running. */
    fun stop() {
        isRecording = false
        val audioRecorder = recorder ?: return
        if (audioRecorder.outputUri != null) {
            audioRecorder.stop(true)
        }
    }
}

@Composable
fun rememberRecordingState(): RecordingState = remember { RecordingState() }
