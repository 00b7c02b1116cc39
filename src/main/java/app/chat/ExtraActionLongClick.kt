package app.chat

import fr.syvator.app.domain.entities.chat.ChatMessage
import fr.syvator.app.ui.chat.ChatMessageCallbacks

/** A long press on a message's extra: through the card's action runner, the message's menu. */
internal class ExtraActionLongClick(
    private val onExtraAction: (() -> Unit) -> Unit,
    private val handler: ChatMessageCallbacks,
    private val message: ChatMessage,
) : () -> Unit {
    override fun invoke() {
        onExtraAction { handler.onMessageLongClicked(message) }
    }
}
