/*
 * Adapts a one-argument callback to two uses chosen by caseIndex. Index 0 passes a checkbox state
 * to `$callback` together with the slug of the receiver chan. Any other index treats the argument
 * as a message id, looks the message up in the view model under its store key, and opens the
 * message actions modal through the fragment's nav controller. Both branches return Unit.
 */
package app.forms

import androidx.navigation.fragment.findNavController

import fr.syvator.app.domain.entities.Chan
import fr.syvator.app.ui.chat.ChatViewModel
import fr.syvator.app.ui.exchange.chat.ExchangeChatFragment

import app.navigation.ChatNavigator as MessageActions

/** Callback for chan toggles and for opening message actions in the exchange chat. */
class ChatCallbackHandler(
    val caseIndex: Int,
    val `$callback`: Any?,
    val `$receiver`: Any?,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val receiver = `$receiver`
        val callback = `$callback`
        when (caseIndex) {
            0 -> {
                val checked = p1 as Boolean
                // The callback receives the slug first and the checked state second.
                val slug = (receiver as Chan).slug
                (callback as (String, Boolean) -> Any?).invoke(slug, checked)
                return Unit
            }
            else -> {
                val messageId = p1 as String
                val viewModel = callback as ChatViewModel
                val message = viewModel.findMessage(viewModel.storeKey, messageId)
                // An unknown id yields null, so nothing opens and no error is raised.
                if (message != null) {
                    // The flag passed here is true while the input bar shows the chan as archived (not None).
                    MessageActions.openMessageModal(
                        (receiver as ExchangeChatFragment).findNavController(),
                        viewModel.storeKey,
                        message,
                        viewModel.uiState.value.archivedState != ChatViewModel.InputBarState.None,
                        viewModel.selectedMembers,
                        ExchangeChatFragment.requestKeys,
                    )
                }
                return Unit
            }
        }
    }
}
