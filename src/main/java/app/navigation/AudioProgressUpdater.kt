/*
 * Polls the fragment's audio player every 100 ms while playingState is true and reports the
 * current position through the callback held in onProgress.
 */
package app.navigation

import androidx.compose.runtime.MutableState
import fr.syvator.app.domain.entities.AudioRecordDataUpdate
import fr.syvator.app.ui.exchange.chat.ExchangeChatFragment
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive

class AudioProgressUpdater(
    private val fragment: ExchangeChatFragment,
    private val playingState: MutableState<Boolean>,
    private val onProgress: MutableState<(Any, AudioRecordDataUpdate) -> Unit>,
) {
    suspend fun run() {
        // Reading playingState on each pass ends the loop once it turns false, so run must be
        // called again to restart polling.
        while (playingState.value) {
            currentCoroutineContext().ensureActive()
            // A negative position is reported as 0.
            val playerTime = fragment.audioPlayer.currentPosition.takeIf { it >= 0 } ?: 0L
            onProgress.value(
                fragment.audioPlayer,
                AudioRecordDataUpdate(currentPositionMillis = playerTime),
            )
            delay(100)
        }
    }
}
