/*
 * Handles chat-screen events chosen by kind. Kind 0 submits the text held in stateHolder and then
 * calls o(false) on subject. Any other kind applies a PlayerCommand to the fragment's audio player
 * and the chat view model. For player commands, stateHolder holds a two-argument function that
 * receives the player and an AudioRecordDataUpdate around playback changes. A position for a
 * recording that isn't the one playing goes to the view model instead of the player.
 */
package app.ui.auth

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import fr.syvator.app.domain.entities.AudioRecordDataUpdate
import fr.syvator.app.ui.chat.ChatViewModel
import fr.syvator.app.ui.chat.PlayerCommand
import fr.syvator.app.ui.exchange.chat.ExchangeChatFragment

/**
 * Callbacks of the chat screen: submitting the typed text and driving the voice message player.
 */
class ChatActionHandler(
    private val target: Any,
    private val subject: Any,
    private val stateHolder: MutableState<*>,
    private val kind: Int,
) : Function1<Any?, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val onInsert = target as (String) -> Unit
                // The text is read from the state at invocation, so the latest typed value is
                // submitted.
                val text = (stateHolder.value as TextFieldValue).text
                onInsert.invoke(text)
                (subject as t1.k_2).o(false)
            }
            else -> {
                val command = value as PlayerCommand
                val chatFragment = target as ExchangeChatFragment
                val chatVm = subject as ChatViewModel
                when (command) {
                    is PlayerCommand.Play -> {
                        val audioPlayer = chatFragment.audioPlayer
                        val requestedUri = Uri.parse(command.url)
                        val currentUri = audioPlayer.e()?.b?.a
                        // The player is reloaded only when the requested URL differs from the
                        // loaded media. Otherwise the current source is kept, and playback only
                        // seeks and starts.
                        if (requestedUri != currentUri) {
                            (stateHolder.value as (Any?, AudioRecordDataUpdate) -> Any?)
                                .invoke(audioPlayer, AudioRecordDataUpdate(false, true))
                            // If i() is true, c() is called first, before d(), k() and b() load
                            // the source built from the command URL.
                            if (audioPlayer.i()) {
                                audioPlayer.c()
                            }
                            audioPlayer.d()
                            audioPlayer.k(w5.p_2.a(command.url))
                            audioPlayer.b()
                        }
                        // Seeks to the position the view model returns for this URL before the
                        // playing update is reported and j() is called.
                        audioPlayer.g(chatVm.savedPosition(command.url))
                        (stateHolder.value as (Any?, AudioRecordDataUpdate) -> Any?)
                            .invoke(audioPlayer, AudioRecordDataUpdate(true, false))
                        audioPlayer.j()
                    }
                    is PlayerCommand.Pause -> {
                        // Records the recording as not playing in the view model before c() is
                        // called on the player.
                        chatVm.updateAudioRecord(command.url, AudioRecordDataUpdate(false, true))
                        chatFragment.audioPlayer.c()
                    }
                    is PlayerCommand.SetPosition -> if (chatFragment.audioPlayer.i() &&
                        Uri.parse(command.url) == chatFragment.audioPlayer.e()?.b?.a
                    ) {
                        // The live player seeks only when i() is true and the loaded URI equals
                        // the command's URL. Otherwise the position is stored in the view model
                        // for that recording.
                        chatFragment.audioPlayer.g(command.positionMillis)
                    } else {
                        chatVm.updateAudioRecord(command.url, AudioRecordDataUpdate(position = command.positionMillis))
                    }
                    // Release needs no action here.
                    PlayerCommand.Release -> Unit
                }
            }
        }
    }
}
