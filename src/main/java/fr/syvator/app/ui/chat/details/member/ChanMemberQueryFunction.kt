/*
 * Pushes a changed global query into searchRequestState, tracking the launched update in
 * membersJob so that a later call can cancel it.
 */
package fr.syvator.app.ui.chat.details.member

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ChanMemberQueryFunction(receiver: ChanMembersSettingsViewModel) :
    (String) -> Unit {

    private val viewModel by lazy { receiver }

    override fun invoke(query: String) {
        viewModel.membersJob?.cancel()
        val request = viewModel.searchRequestState.value
        // A query equal to the current globalQuery launches nothing, so the request state stays as
        // it is.
        if (request.filters.globalQuery != query) {
            viewModel.membersJob = viewModel.viewModelScope.launch {
                viewModel.searchRequestState.update {
                    it.copy(filters = it.filters.copy(globalQuery = query))
                }
            }
        }
    }
}
