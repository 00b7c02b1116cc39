/*
 * Turns a stream of message batches into a stream of one message: each batch is cast to Messages
 * and searched by id, and null is emitted when the batch or the match is absent.
 */
package app.repository

import fr.syvator.app.domain.entities.Message
import fr.syvator.app.domain.entities.Messages
import kotlinx.coroutines.flow.FlowCollector

internal class MessageFlowMapper<T>(
    private val collector: FlowCollector<Message?>,
    private val id: String
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val messages = value as Messages?
        val target = messages?.messages?.firstOrNull { it.id == id }
        collector.emit(target)
    }

}
