/*
 * Streams booleans about one message in the store under key. A null previousKey gives a single
 * false. Otherwise the result comes from SendStateChangedFlow, applied to the pairwise lookups of
 * that message by previousKey.
 */
package app.chat

import app.repository.MessageRepository
import app.flow.pairwise
import app.mapping.SendStateChangedFlow
import fr.syvator.app.store.MessageStoreKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class DismissNotSendDialogFlow(
    val key: MessageStoreKey,
    val messageRepository: MessageRepository,
) : suspend (FlowCollector<Boolean>, String?) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Boolean>, previousKey: String?) {
        // Without a message id there is nothing to dismiss
        val state: Flow<Boolean> = if (previousKey == null) {
            flowOf(false)
        } else {
            val messageStore = messageRepository.storeManager
            // A null store value becomes a null message through the safe call.
            SendStateChangedFlow(pairwise(messageStore.store.observe(key).map { it?.findBy(previousKey) }), 1)
        }
        collector.emitAll(state)
    }
}
