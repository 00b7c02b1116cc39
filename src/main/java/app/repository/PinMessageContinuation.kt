/*
 * Sets or clears a message's pinned flag through the team's client, and returns null without a
 * call when the team has no client.
 */
package app.repository

import fr.syvator.app.domain.entities.Message
import fr.syvator.app.domain.entities.MessagePinRequest

class PinMessageContinuation(
    val repository: MessageRepository,
    val teamId: String,
    val messageId: String,
    val threadId: String,
    val pinned: Boolean
) {

    suspend operator fun invoke(): Message? {
        val api = repository.getTeamClient(teamId) ?: return null
        // The request carries only the flag; the thread and message ids go as separate arguments.
        val request = MessagePinRequest(pinned)
        return api.pinMessage(threadId, messageId, request)
    }
}
