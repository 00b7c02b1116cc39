package fr.syvator.app.ui.chat

import androidx.compose.runtime.MutableState
import fr.syvator.app.domain.entities.AudioRecordDataUpdate
import kotlinx.coroutines.android.awaitFrame
import kotlinx.coroutines.delay

/**
 * Loop that pushes the player's position into the audio record data every 100 ms while the state is true.
 */
class RecordingTimerCoroutine(private val fragment: ChatFragment, private val isRecording: MutableState<Boolean>) {
    suspend operator fun invoke() {
        // Checked once per pass, so a stop takes effect after at most one frame plus 100 ms.
        while (isRecording.value) {
            awaitFrame()
            val now: Long = fragment.player.l()
            // Negative player positions are saved as 0.
            fragment.saveAudioRecordData(fragment.player, AudioRecordDataUpdate(duration = maxOf(0L, now)))
            delay(100L)
        }
    }
}
