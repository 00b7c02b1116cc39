package app.chat

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.common.Player
import fr.syvator.app.ui.chat.ChatFragment

/**
 * Ends a DisposableEffect that added [listener] to the chat's player: the listener is removed
 * from that player when the effect leaves the composition.
 */
class PlayerListenerDisposable(
    private val fragment: ChatFragment,
    private val listener: Player.Listener,
) : DisposableEffectResult {
    override fun dispose() {
        fragment.player.removeListener(listener)
    }
}
