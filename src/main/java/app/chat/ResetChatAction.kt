/*
 * Restarts message loading for the chat. It cancels any running load job and clears the error in
 * state. It then evicts the cached messages for the store key's team and reloads with a request
 * built from that key.
 */
package app.chat

import fr.syvator.app.domain.entities.MessageRequest
import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.ui.chat.ChatViewModel
import kotlinx.coroutines.flow.update
import fr.syvator.app.ui.chat.loadJob
import fr.syvator.app.ui.chat.state

class ResetChatAction(
    private val receiver: ChatViewModel,
) : Function0<Unit> {

    override fun invoke() {
        receiver.loadJob?.cancel()
        // A null state stays null; only an existing state has its error cleared.
        receiver.state.update { it?.copy(error = null) }

        val key: MessageStoreKey = receiver.storeKey
        val team = key.team
        val repository = receiver.messageRepository
        repository.dataSource.evict(team)
        repository.loadMessages(MessageRequest(key.team, key.type, key.slug), true)
    }
}
