package chatui

import fr.syvator.app.domain.entities.IMessage
import kotlinx.coroutines.flow.MutableStateFlow

/** Playback state of each audio message of a chat, by message id. */
class AudioRecordStates {
    val states: MutableMap<String, MutableStateFlow<IMessage.AudioRecordData>> = mutableMapOf()

    /** The state of [messageId], created (stopped, at 0) on first use. */
    fun stateFor(messageId: String): MutableStateFlow<IMessage.AudioRecordData> =
        states.getOrPut(messageId) { MutableStateFlow(IMessage.AudioRecordData()) }
}
