/*
 * Suspending call that sends a message reaction through the repository for the store key's team.
 * request.element is read when this runs, so later writes to the shared ref are what gets sent.
 */
package app.chat

import fr.syvator.app.ui.chat.ChatViewModel
import app.repository.JsonMapper
import app.repository.apiReactToMessage
import kotlin.jvm.internal.Ref

class ChatViewModelSendAltCoroutine(val viewModel: ChatViewModel, val event: String, val request: Ref.ObjectRef<String>) {
	suspend operator fun invoke() {
		JsonMapper.runInDispatcher(viewModel.messageRepository, { viewModel.messageRepository.apiReactToMessage(viewModel.storeKey.team, event, request.element) })
	}
}
