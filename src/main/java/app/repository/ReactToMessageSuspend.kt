/*
 * Sends a reaction for a message through the slug's team client, returning null without a request
 * when no client exists.
 */
package app.repository

import fr.syvator.app.domain.entities.Message
import fr.syvator.app.domain.entities.MessageReactRequest

internal suspend fun MessageRepository.apiReactToMessage(
    slug: String, messageId: String, reaction: String
): Message? {
    val api = getTeamClient(slug) ?: return null
    return api.reactToMessage(
        messageId,
        MessageReactRequest(reaction)
    )
}
