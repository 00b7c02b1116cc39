/*
 * Launches the view model's acceptInvitation for an item's slug unless that slug's
 * invitationPending entry is true; a null or false entry lets it run, the same gate the fetch
 * function uses.
 */
package fr.syvator.app.ui.chat.details.member

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ChanMemberRefreshFunction(receiver: ChanMembersSettingsViewModel) :
    (ChanMembersSettingsViewModel.UiState.Item) -> Unit {

    private val viewModel by lazy { receiver }

    override fun invoke(it: ChanMembersSettingsViewModel.UiState.Item) {
        val entity = it.baseItem.slug
        if (viewModel.invitationPending[entity] != true) {
            viewModel.viewModelScope.launch { viewModel.acceptInvitation(entity) }
        }
    }
}
