/*
 * Adds members to a channel and reports the result through two flows. The caller raises the
 * loading flag. addMember then runs on viewModelScope, calls the repository overload that matches
 * the request type, emits the Outcome on eventFlow, and then clears the loading flag.
 */
package app.chatmember

import androidx.lifecycle.viewModelScope
import app.chat.BaseChatViewModel
import app.navigation2.Router
import app.repository.ChanRepository
import app.repository.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.syvator.app.domain.entities.chan.ChanAddMembersRequest
import fr.syvator.app.store.TeamStoreKey
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import results.Outcome

@HiltViewModel
class ChanMemberSettingsAddViewModel @Inject constructor(
    router: Router,
    chanRepository: ChanRepository,
    userRepository: UserRepository
) : BaseChatViewModel(router, chanRepository, userRepository) {

    private val _loadingFlow = MutableStateFlow(false)
    /**
     * No replay is set. An outcome emitted while no collector is subscribed is dropped rather than
     * kept for a later one.
     */
    private val _eventFlow = MutableSharedFlow<Outcome<Unit>>()

    val loadingFlow = _loadingFlow.asStateFlow()

    /** The request's loading flag, which the sheet's confirm (`ComposeCallback2` kind 1) sets before the add. */
    internal val loadingState: MutableStateFlow<Boolean> get() = _loadingFlow
    val eventFlow = _eventFlow.asSharedFlow()

    /** Where `AddMemberCoroutine` sends the add's outcome. */
    internal val events: MutableSharedFlow<Outcome<Unit>> get() = _eventFlow
    fun addMember(request: ChanAddMembersRequest, key: TeamStoreKey) {
        viewModelScope.launch {
            // The when branches smart-cast the request so that each branch reaches its own
            // addChanMember overload. The when's value is that call's Outcome, which also then
            // emits.
            when (request) {
                is ChanAddMembersRequest.ChanAddMembersEntityRequest ->
                    chanRepository.addChanMember(request, key)

                is ChanAddMembersRequest.ChanAddMembersUserRequest ->
                    chanRepository.addChanMember(request, key)
            }.also {
                _eventFlow.emit(it)
            }
            // The flag is cleared only after emit returns, so collectors get the outcome before
            // loading turns false. It is cleared whether the Outcome is a success or a failure.
            _loadingFlow.value = false
        }
    }
}
