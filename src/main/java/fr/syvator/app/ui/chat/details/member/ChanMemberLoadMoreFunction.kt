package fr.syvator.app.ui.chat.details.member

import kotlinx.coroutines.flow.update

class ChanMemberLoadMoreFunction(receiver: ChanMembersSettingsViewModel) :
    () -> Unit {

    private val viewModel by lazy { receiver }

    override fun invoke() {
        // Only request the next page while no load is running and more pages remain
        if (viewModel.entitiesJob?.isActive != true && viewModel.usersJob?.isActive != true) {
            // page never passes requestSequence. For example, page 2 with sequence 3 moves to page
            // 3, and then stops.
            if (viewModel.searchRequestState.value.page < viewModel.requestSequence.get()) {
                viewModel.searchRequestState.update { it.copy(page = it.page + 1) }
            }
        }
    }
}
