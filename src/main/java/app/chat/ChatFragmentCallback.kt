package app.chat

import androidx.compose.runtime.DisposableEffectResult
import fr.syvator.app.ui.chat.ChatFragment
import fr.syvator.app.ui.chat.PlayingStateListener

class ChatFragmentCallback(
        val fragment : ChatFragment,
        val listener : PlayingStateListener,
) : DisposableEffectResult {

    override fun dispose() {
       // The player is fetched from the fragment on every call, and the same listener is passed to
       // removeListener.
       fragment.player.removeListener(listener)
    }
}
