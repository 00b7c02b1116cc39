/*
 * Tears down voice recording and playback on the exchange chat screen when the effect's lifecycle
 * pauses or the effect is disposed. The chat view model, the fragment's audio player and two
 * Compose states are updated together.
 */
package app.navigation

import androidx.compose.runtime.MutableState
import app.chat.BoolState
import fr.syvator.app.domain.entities.AudioRecordDataUpdate
import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import fr.syvator.app.ui.chat.ChatViewModel
import fr.syvator.app.ui.exchange.chat.ExchangeChatFragment

class RecordingStopAction(
    lifecycle: LifecycleResumePauseEffectScope,
    private val chatState: ChatViewModel,
    private val exchangeModel: BoolState,
    private val fragment: ExchangeChatFragment,
    private val pendingItem: AudioPositionListener,
    private val recordingState: MutableState<Boolean>,
    private val updateListener: MutableState<(Any, AudioRecordDataUpdate) -> Unit>,
) : LifecyclePauseOrDisposeEffectResult {
    /**
     * Recording is stopped before the audio player is cleared and given the pending item. The
     * listener is notified last, with flags false and true.
     */
    override fun runPauseOrOnDisposeEffect() {
        // Stops the view model's recorder and then sets the shared BoolState before playback is
        // touched.
        chatState.audioRecorder.stop(true)
        exchangeModel.set(true)

        fragment.audioPlayer.pause()
        recordingState.value = false

        // Detaches pendingItem so it receives no more player events after the pause.
        fragment.audioPlayer.removeListener(pendingItem)
        // updateListener holds a function in Compose state. Its current value is what receives
        // this update, so replacing that value redirects the notification.
        updateListener.value(
            fragment.audioPlayer,
            AudioRecordDataUpdate(false, true)
        )
    }
}
