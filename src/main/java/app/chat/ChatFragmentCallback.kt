package app.chat

import fr.syvator.app.ui.chat.ChatFragment
import fr.syvator.app.ui.chat.PlayingStateListener

class ChatFragmentCallback(
        val fragment : ChatFragment,
        val listener : PlayingStateListener,
) : c1.o0_2 {

    override fun b() {
       // The player is fetched from the fragment on every call, and the same listener is passed to
       // h.
       fragment.getPlayer().h(listener)
    }
}
