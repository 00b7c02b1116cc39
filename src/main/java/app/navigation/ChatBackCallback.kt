/*
 * Cancels the chat view model's chat job when the owning Compose disposable effect is disposed.
 */
package app.navigation

import androidx.compose.runtime.DisposableEffectResult
import fr.syvator.app.ui.chat.ChatViewModel

// ktlint-disable filename

class ChatBackCallback(private val chat: ChatViewModel): DisposableEffectResult {
    override fun dispose() {
        chat.cancelChatJob()
    }
}
