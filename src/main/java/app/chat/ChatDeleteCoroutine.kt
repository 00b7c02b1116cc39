/*
 * Deletes one message from a thread through the view model's message repository, running the
 * delete inside JsonMapper.runInDispatcher and suspending until it finishes.
 */
package app.chat

import app.repository.JsonMapper
import fr.syvator.app.ui.chat.BaseChatViewModel

class ChatDeleteCoroutine(
    private val viewModel: BaseChatViewModel,
    private val messageId: String,
    private val threadId: String
) {

    suspend operator fun invoke() {
        val repository = viewModel.messageRepository

        JsonMapper.runInDispatcher(repository) {
            repository.deleteMessage(messageId, threadId)
        }
    }
}
