/*
 * Launches the view model's fetchUsers for an item's slug, skipping slugs whose invitationPending
 * entry is true; a missing or false entry still lets the launch happen.
 */
package fr.syvator.app.ui.chat.details.member

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ChanMemberFetchFunction(receiver: ChanMembersSettingsViewModel) :
    (ChanMembersSettingsViewModel.UiState.Item) -> Unit {

    private val viewModel by lazy { receiver }

    override fun invoke(it: ChanMembersSettingsViewModel.UiState.Item) {
        val entity = it.baseItem.slug
        if (viewModel.invitationPending[entity] != true) {
            viewModel.viewModelScope.launch { viewModel.fetchUsers(entity) }
        }
    }
}
