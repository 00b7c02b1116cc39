/*
 * Wraps organized messages, delegating to the source but replacing its messages with a filter of
 * ChatMessage entries.
 */
package fr.syvator.app.domain.entities.chat

import filters.ConstantFilter
import fr.syvator.app.domain.entities.IOrganizedMessages
import java.time.Instant

data class ChatMessages(
    private val source: IOrganizedMessages,
    override val messages: ConstantFilter<ChatMessage>
) : IOrganizedMessages by source {
    /**
     * Taken when the instance is built, so each copy() gets a fresh time, and equals ignores it.
     */
    val date: Instant = Instant.now()
}
