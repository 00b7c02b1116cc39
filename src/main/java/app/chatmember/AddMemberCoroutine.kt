package app.chatmember

import fr.syvator.app.domain.entities.chan.ChanAddMembersRequest
import fr.syvator.app.store.TeamStoreKey
import kotlinx.coroutines.CoroutineScope

/**
 * The add that the member sheet's confirm (`app.ui.sharedfiles.ComposeCallback2` kind 1) launches once it has set the
 * loading flag, the body of the view model's `addMember`: the server's add, its outcome on `eventFlow`, the flag reset.
 */
class AddMemberCoroutine(
    private val request: ChanAddMembersRequest,
    private val viewModel: ChanMemberSettingsAddViewModel,
    private val key: TeamStoreKey,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val outcome = when (request) {
            is ChanAddMembersRequest.ChanAddMembersEntityRequest -> viewModel.chanRepository.addChanMember(request, key)
            is ChanAddMembersRequest.ChanAddMembersUserRequest -> viewModel.chanRepository.addChanMember(request, key)
        }
        viewModel.events.emit(outcome)
        viewModel.loadingState.value = false
    }
}
