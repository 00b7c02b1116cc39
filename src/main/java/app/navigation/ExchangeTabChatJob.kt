/*
 * Collects the view model's message-sent flow and, on each true value, dismisses at once the child
 * dialog tagged MessageNotSentDialogFragment if it exists.
 */
package app.navigation

import androidx.fragment.app.DialogFragment
import fr.syvator.app.ui.chat.ChatViewModel
import fr.syvator.app.ui.exchange.chat.ExchangeChatFragment
import kotlinx.coroutines.flow.collectLatest

// ktlint-disable filename
class ExchangeTabChatJob(
    private val viewModel: ChatViewModel,
    private val fragment: ExchangeChatFragment,
) {
    suspend fun execute() {
        // collectLatest cancels handling of an earlier value when a new one arrives; execute
        // suspends until the flow ends or the coroutine is cancelled.
        viewModel.watchMessageSent().collectLatest { dismiss ->
            if (dismiss) {
                val dialog = fragment.childFragmentManager
                    .findFragmentByTag("MessageNotSentDialogFragment")
                    as? DialogFragment
                dialog?.dismissNow()
            }
        }
    }
}
