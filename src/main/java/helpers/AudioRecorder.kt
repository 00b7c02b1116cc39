package helpers

import android.content.Context
import android.media.MediaRecorder
import android.net.Uri
import app.media.FileStorage
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** The chat's microphone recording: the recorder and the file it writes (started by app.chat.MicRecordingStarter). */
class AudioRecorder(val context: Context, val fileStorage: FileStorage) {
    /** The file being recorded into, once created. */
    var outputUri: Uri? = null

    var recorder: MediaRecorder? = null

    private val activeEvents = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    /** Emits when the recording is asked to start (true) or has stopped (false). */
    val events: SharedFlow<Boolean> = activeEvents.asSharedFlow()

    val recordingUri: Uri? get() = outputUri

    fun setActive(active: Boolean) {
        activeEvents.tryEmit(active)
    }

    /** Stops and releases the recorder; with [delete], the file is deleted too. */
    fun stop(delete: Boolean) {
        stopRecording(delete)
    }

    /** Stops the recording and returns its file, or null when [delete] dropped it or nothing was recorded. */
    fun stopRecording(delete: Boolean): Uri? {
        val uri = outputUri
        val stopped = recorder?.let { val ok = runCatching { it.stop() }.isSuccess; it.release(); ok } ?: true
        recorder = null
        outputUri = null
        if ((delete || !stopped) && uri != null) fileStorage.deleteFile(uri)
        if (uri != null) setActive(false)
        return if (delete || !stopped) null else uri
    }
}
