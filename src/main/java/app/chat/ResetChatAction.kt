package app.chat

import fr.syvator.app.domain.entities.MessageRequest
import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.ui.chat.ChatViewModel
import kotlinx.coroutines.flow.update

class ResetChatAction(
    private val receiver: ChatViewModel,
) : Function0<Unit> {

    /**
     * Cancels the running load before clearing the error and refetching.
     */
    override fun invoke() {
        receiver.loadJob?.cancel()
        receiver.state.update { it.copy(error = null) }

        val key: MessageStoreKey = receiver.storeKey
        val team = key.team
        val repository = receiver.messageRepository
        // Invalidates the cache for the whole team, not only this channel or thread.
        repository.messageCache.invalidate(team)
        repository.fetchMessages(MessageRequest(key.team, key.channel, key.thread), true)
    }
}
