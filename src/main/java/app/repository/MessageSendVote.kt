/*
 * Votes on a message's poll through the room's team client.
 */
package app.repository

import fr.syvator.app.domain.entities.Message
import fr.syvator.app.domain.entities.MessageSendVoteRequest

internal suspend fun apiSendVoteToMessage(
    repository: MessageRepository,
    roomId: String,
    messageId: String,
    voteChoice: Int
): Message? {
    // Without a team client for the room, nothing is sent and null is returned.
    val messageApi = repository.getTeamClient(roomId) ?: return null
    return messageApi.voteOnPoll(messageId, MessageSendVoteRequest(voteChoice))
}
