/*
 * Emits a NavigateToLoader effect carrying the given message key into the view model's
 * chanFlowSource.
 */
package fr.syvator.app.ui.chat

import app.chat.BaseChatViewModel
import fr.syvator.app.store.MessageStoreKey

class NavigateToLoaderAction(
    private val viewModel: BaseChatViewModel,
    private val key: MessageStoreKey
) {

    suspend operator fun invoke() {
        viewModel.chanFlowSource.emit(ReactionHistoryEffect.NavigateToLoader(key))
    }

}
