package app.repository

import fr.syvator.app.domain.entities.search.SearchListResponse
import fr.syvator.app.domain.entities.search.request.SearchMessageRequest
import fr.syvator.app.store.MessageStoreKey

/**
 * Null when the thread's team has no client; the chan slug and thread id scope the search.
 */
internal suspend fun MessageRepository.apiChatMessageSearch(
    threadKey: MessageStoreKey,
    request: SearchMessageRequest
): SearchListResponse? =
    getTeamClient(threadKey.teamSlug)?.searchMessageAttachments(
        chanId = threadKey.chanKey.slug,
        messageId = threadKey.threadId,
        request = request
    )
