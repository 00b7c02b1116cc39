/*
 * Narrows each emitted message list to the message with messageId. A null list or a list without
 * that message emits null.
 */
package app.datasource2

import fr.syvator.app.domain.entities.Message
import fr.syvator.app.domain.entities.Messages
import kotlinx.coroutines.flow.FlowCollector

class MessageWatchFlow(
    private val collector: FlowCollector<Message?>,
    private val messageId: String,
) : FlowCollector<Messages?> {
    override suspend fun emit(value: Messages?) {
        collector.emit(value?.messages?.firstOrNull { it.id == messageId })
    }
}
