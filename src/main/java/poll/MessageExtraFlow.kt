/*
 * Turns a stream of possibly-null messages into a stream of their extras, so a null message, or
 * one without an extra, reaches the collector as null.
 */
package poll

import fr.syvator.app.domain.entities.IMessage
import fr.syvator.app.domain.entities.Message
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MessageExtraFlow(
  private val source: Flow<Message?>
) : Flow<IMessage.Extra?> {

  override suspend fun collect(collector: FlowCollector<IMessage.Extra?>) {
    source.collect(MessageExtraFlowCollector(collector))
  }

  class MessageExtraFlowCollector(
    private val collector: FlowCollector<IMessage.Extra?>,
  ) : FlowCollector<Message?> {
    override suspend fun emit(value: Message?) = collector.emit(value?.extra)
  }
}
