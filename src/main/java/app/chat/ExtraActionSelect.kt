package app.chat

import fr.syvator.app.domain.entities.chat.ChatMessage
import fr.syvator.app.ui.chat.ChatMessageCallbacks

/** An option picked in a message's extra (a poll's): through the card's action runner, the vote ([MessageClickAction]). */
internal class ExtraActionSelect(
    private val onExtraAction: (() -> Unit) -> Unit,
    private val handler: ChatMessageCallbacks,
    private val message: ChatMessage,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        onExtraAction(MessageClickAction(handler, message, index))
    }
}
