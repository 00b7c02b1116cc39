/*
 * Searches message attachments in one thread; the key's team slug selects the client, and its type
 * value and slug target the call, giving null without a client.
 */
package app.repository

import fr.syvator.app.domain.entities.Message
import fr.syvator.app.domain.entities.search.SearchListResponse
import fr.syvator.app.domain.entities.search.request.SearchMessageRequest
import fr.syvator.app.store.MessageStoreKey

internal suspend fun MessageRepository.apiChatMessageSearch(
    threadKey: MessageStoreKey,
    request: SearchMessageRequest
): SearchListResponse<Message>? =
    getTeamClient(threadKey.teamSlug)?.searchMessageAttachments(
        chatType = threadKey.type.value,
        slug = threadKey.slug,
        body = request
    )
