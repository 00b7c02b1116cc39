/*
 * Turns a flow of possibly-null messages into a flow of their reaction lists. When collection
 * starts, the downstream collector is wrapped in ReactionsCollector, which emits an empty list for
 * a null message.
 */
package app.chat

import fr.syvator.app.domain.entities.IMessage
import fr.syvator.app.domain.entities.Message
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MessageReactionsFlow(private val messageFlow: Flow<Message?>): Flow<List<IMessage.Reaction>> {
    override suspend fun collect(collector: FlowCollector<List<IMessage.Reaction>>) {
        return messageFlow.collect(ReactionsCollector(collector))
    }

    private class ReactionsCollector(private val collector: FlowCollector<List<IMessage.Reaction>>): FlowCollector<Message?> {
        override suspend fun emit(value: Message?) {
            val reactions = value?.reactions ?: emptyList()
            collector.emit(reactions)
        }
    }
}
