/*
 * Starts a fresh microphone recording: a recording that still has an output URI is stopped first,
 * a new audio file is created and opened for writing, and a MediaRecorder is configured and
 * started on its descriptor. If no file or descriptor can be obtained, nothing is recorded.
 */
package app.chat

import android.media.MediaRecorder
import android.os.Build
import android.os.ParcelFileDescriptor
import app.media.FileStorage
import fr.syvator.app.ui.chat.ChatViewModel
import java.io.FileDescriptor

/** Starts recording the microphone into a new audio file */
class MicRecordingStarter(private val viewModel: ChatViewModel) : () -> Unit {
    override fun invoke() {
        val audioRecorder = viewModel.audioRecorder
        if (audioRecorder.outputUri != null) {
            audioRecorder.stop(true)
        }
        val fileType = FileStorage.FileType.AUDIO_RECORD
        val fileStorage = audioRecorder.fileStorage
        val uri = fileStorage.createFile(fileType)
        var descriptor: FileDescriptor? = null
        var parcelDescriptor: ParcelFileDescriptor? = null
        if (uri != null) {
            audioRecorder.outputUri = uri
            parcelDescriptor = fileStorage.openFileDescriptor(uri, "w")
            if (parcelDescriptor != null) {
                descriptor = parcelDescriptor.fileDescriptor
            }
        }
        // The parcel descriptor is closed in finally once start returns or setup throws;
        // exceptions still propagate to the caller.
        if (descriptor != null) try {
            @Suppress("DEPRECATION")
            val recorder = if (Build.VERSION.SDK_INT >= 31) {
                MediaRecorder(audioRecorder.context)
            } else {
                MediaRecorder()
            }
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC)
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            recorder.setAudioSamplingRate(44100)
            recorder.setAudioEncodingBitRate(98304)
            // Stored before setOutputFile and prepare, so a recorder that fails during setup is
            // still held by the audio recorder.
            audioRecorder.recorder = recorder
            recorder.setOutputFile(descriptor)
            recorder.prepare()
            recorder.start()
        } finally {
            parcelDescriptor?.close()
        }
    }
}
