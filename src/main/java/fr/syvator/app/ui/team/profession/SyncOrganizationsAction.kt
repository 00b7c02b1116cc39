/*
 * Copies the organizations selected in the organization step into the pending account request,
 * then saves it with SaveCoroutine; nothing is saved while the request or the user detail is null.
 */
package fr.syvator.app.ui.team.profession

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Synchronize organizations.
 */
class SyncOrganizationsAction(private val viewModel: ProfessionViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.accountRequest = viewModel.accountRequest?.copy(organizations = viewModel.getSelectedOrganizations(true).map { it.organization })
        viewModel.userDetailState.value?.let { user ->
            viewModel.accountRequest?.let { request ->
                viewModel.viewModelScope.launch(block = SaveCoroutine(viewModel, user, request))
        }
        }
    }


}
