/*
 * Suspending effect that focuses the chat input only when a message is present and not being sent,
 * and logs any focus failure as a warning.
 */
package app.chat

import fr.syvator.app.domain.entities.chat.ChatMessage
import timber.log.Timber

class ChatInputEffect(
	val message: ChatMessage?,
	val isSending: Boolean,
	val effects: androidx.compose.ui.focus.FocusRequester,
) {
	suspend operator fun invoke() {
		if (message != null && (!isSending)) {
			try {
				effects.requestFocus()
			}

			catch (e: Exception) {
				Timber.Forest.w(e)
			}
		}
	}
}
