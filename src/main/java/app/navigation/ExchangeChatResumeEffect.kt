/*
 * Supplies the resume side of a lifecycle resume/pause effect for the exchange chat screen: an
 * AudioPositionListener built from the two states and the fragment is attached to the fragment's
 * audio player.
 */
package app.navigation

import app.chat.BoolState
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.compose.runtime.MutableState
import fr.syvator.app.domain.entities.AudioRecordDataUpdate
import fr.syvator.app.ui.chat.ChatViewModel
import fr.syvator.app.ui.exchange.chat.ExchangeChatFragment

/** Registers a state listener on resume and returns the action that undoes it. */
class ExchangeChatResumeEffect(
    val fragment: ExchangeChatFragment,
    val firstState: MutableState<(Any, AudioRecordDataUpdate) -> Unit>,
    val secondState: MutableState<Boolean>,
    val chatState: ChatViewModel,
    val boolState: BoolState,
) : (LifecycleResumePauseEffectScope) -> RecordingStopAction {
    override fun invoke(scope: LifecycleResumePauseEffectScope): RecordingStopAction {
        val listener = AudioPositionListener(firstState, fragment, secondState)
        fragment.audioPlayer.addListener(listener)
        // The same listener instance is handed to the returned action, and a new one is made on
        // each resume.
        return RecordingStopAction(scope, chatState, boolState, fragment, listener, secondState, firstState)
    }
}
