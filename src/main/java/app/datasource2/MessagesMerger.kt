/*
 * Merges one fetched page of messages into the cached Messages state, as an update function given
 * the current value. It recomputes the before/after has-more flags from the request direction,
 * marks the fetched messages as sent, merges them through MessageStore.mergeMessages, and clears
 * the loading and error state.
 */
package app.datasource2

import fr.syvator.app.domain.entities.IMessages
import fr.syvator.app.domain.entities.IMessages.Direction
import fr.syvator.app.domain.entities.MessageRequest
import fr.syvator.app.domain.entities.MessageResponse
import fr.syvator.app.domain.entities.Messages
import fr.syvator.app.domain.entities.SendStatus

class MessagesMerger(private val messageRequest: MessageRequest,
                     private val messageResponse: MessageResponse,
                     private val mapper: MessageStore) : (Messages?) -> Messages {
    override fun invoke(value: Messages?): Messages {
        // A null current value is treated as a fresh default Messages, so the first page merges
        // into an empty state.
        val current = value ?: Messages()
        val currentHasMore = current.hasMore

        // Example: with no direction and response.hasMore true, the result is before=false and
        // after=true. With BEFORE, both flags take the response value.
        var hasMore = when (messageRequest.direction) {
            null -> IMessages.HasMore(false, messageResponse.hasMore)
            Direction.BEFORE -> IMessages.HasMore(messageResponse.hasMore, messageResponse.hasMore)
            Direction.AFTER -> {
                currentHasMore.copy(before = messageResponse.hasMore)
            }
            else -> currentHasMore.copy(after = messageResponse.hasMore)
        }

        // Before the first merge, a BEFORE page still reports nothing more before, which overrides
        // the value set just above.
        if(current.init.not() && messageRequest.direction == Direction.BEFORE)
            hasMore = hasMore.copy(before = false)

        val updatedMsg = messageResponse.messages.map { message ->
            message.copy(sendState = SendStatus.SENT)
        }

        return current.copy(
            init = true,
            messages = MessageStore.mergeMessages(current.messages, updatedMsg),
            hasMore = hasMore,
            direction = messageRequest.direction,
            loading = false,
            error = null
        )
    }
}
