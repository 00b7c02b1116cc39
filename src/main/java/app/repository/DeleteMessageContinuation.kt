/*
 * Deletes a message through the team's client, and yields null without any server call when the
 * team has no client.
 */
package app.repository

import fr.syvator.app.domain.entities.Message

class DeleteMessageContinuation(
    val repository: MessageRepository,
    val teamId: String,
    val messageId: String
) {

    suspend operator fun invoke(): Message? {
        val api = repository.getTeamClient(teamId) ?: return null
        return api.deleteMessage(messageId)
    }
}
