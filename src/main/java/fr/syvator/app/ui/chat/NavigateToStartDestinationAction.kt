/*
 * Emits the NavigateToStartDestination effect into the view model's chanFlowSource, carrying no
 * data.
 */
package fr.syvator.app.ui.chat

import app.chat.BaseChatViewModel

class NavigateToStartDestinationAction(private val viewModel: BaseChatViewModel) {

    suspend operator fun invoke() {
        viewModel.chanFlowSource.emit(ReactionHistoryEffect.NavigateToStartDestination)
    }

}
