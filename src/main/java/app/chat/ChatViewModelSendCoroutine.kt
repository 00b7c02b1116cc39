package app.chat

import fr.syvator.app.ui.chat.ChatViewModel as ChatViewModel3
import app.ui2.PlSnackbarEvent

class ChatViewModelSendCoroutine(
	val viewModel: ChatViewModel3,
	val event: PlSnackbarEvent,
) {
	/**
	 * Forwards the snackbar event to the view model's events.
	 */
	suspend operator fun invoke() {
		viewModel.events.emit(event)
	}
}
