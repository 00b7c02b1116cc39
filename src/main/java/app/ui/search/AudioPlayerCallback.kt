package app.ui.search

import androidx.media3.common.Player
import fr.syvator.app.domain.entities.AudioRecordDataUpdate
import fr.syvator.app.ui.chat.ChatViewModel
import fr.syvator.app.ui.exchange.chat.ExchangeChatFragment

/** Forwards audio record updates for the player's current media item to the chat view model. */
class AudioPlayerCallback(
    fragment: ExchangeChatFragment,
    private val chatViewModel: ChatViewModel,
) : (Player, AudioRecordDataUpdate) -> Unit {
    override fun invoke(player: Player, update: AudioRecordDataUpdate) {
        // With no current item or no local configuration, uri is null and the update is dropped.
        val uri = player.currentMediaItem?.localConfiguration?.uri
        if (uri != null) {
            // The update is keyed by the uri string.
            chatViewModel.onAudioRecordUpdate(uri.toString(), update)
        }
    }
}
