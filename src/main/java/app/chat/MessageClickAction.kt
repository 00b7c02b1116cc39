/*
 * Forwards a click to onVoteSelected with the captured message and index, so each clickable option
 * can hold its own handler instance.
 */
package app.chat

import fr.syvator.app.domain.entities.chat.ChatMessage
import fr.syvator.app.ui.chat.ChatMessageCallbacks

internal class MessageClickAction(
    private val onClick: ChatMessageCallbacks,
    private val message: ChatMessage,
    private val index: Int
) : Function0<Unit> {
    override fun invoke() {
        onClick.onVoteSelected(message, index)
    }
}
