/*
 * Saves the given chat input style for the given name under the session's account, through the
 * view model's chat repository.
 */
package app.chat

import fr.syvator.app.AccountConfigurationEntry
import fr.syvator.app.ui.chat.ChatViewModel
import kotlinx.coroutines.CoroutineScope

class SetChatStyleCoroutine(
    private val viewModel: ChatViewModel,
    private val name: String,
    private val style: AccountConfigurationEntry.ChatInputStyle,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.chatRepository.updateChatInputStyle(name, viewModel.session.accountId, style)
    }
}
