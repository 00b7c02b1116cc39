/*
 * Searches attachments through the account's team client; the safe call returns null when no
 * client exists for the key.
 */
package app.repository

import fr.syvator.app.domain.entities.search.request.SearchMessageRequest

class MessageApiSearchContinuation(
    private val repository: MessageRepository,
    private val accountKey: String,
    private val request: SearchMessageRequest,
) {
    suspend fun invoke() = repository.getTeamClient(accountKey)?.searchAttachments(request)
}
