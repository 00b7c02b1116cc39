package app.navigation

import androidx.compose.runtime.MutableState
import app.chat.BoolState
import fr.syvator.app.domain.entities.AudioRecordDataUpdate
import fr.syvator.app.ui.chat.ChatViewModel3
import fr.syvator.app.ui.exchange.chat.ExchangeChatFragment

class RecordingStopAction(
    lifecycle: r5.j_2,
    private val chatState: ChatViewModel3,
    private val exchangeModel: BoolState,
    private val fragment: ExchangeChatFragment,
    private val pendingItem: AudioPositionListener,
    private val recordingState: MutableState<Boolean>,
    private val updateListener: MutableState<(Any?, AudioRecordDataUpdate) -> Unit>,
) : r5.i {
    /**
     * Recording is stopped before the navigator is cleared and given the pending item. The
     * listener is notified last, with flags false and true.
     */
    override fun a() {
        chatState.audioRecorder.stop(true)
        exchangeModel.set(true)

        fragment.navigator.clear()
        recordingState.value = false

        fragment.navigator.handle(pendingItem)
        updateListener.value(
            fragment.navigator,
            AudioRecordDataUpdate(false, true)
        )
    }
}
