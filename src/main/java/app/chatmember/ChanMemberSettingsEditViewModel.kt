/*
 * Runs a channel member edit request and exposes its progress and outcome as state flows.
 * editMember sets the loading flag before launching in viewModelScope, so a second call while a
 * request is in flight returns at once. The repository call runs through runInDispatcher, its
 * outcome is wrapped in an Event and posted to the result flow, and the flag is cleared only on an
 * OutcomeError, so after a success it stays true.
 */
package app.chatmember

import androidx.lifecycle.viewModelScope
import fr.syvator.app.domain.entities.chan.ChanEditMemberRequest
import fr.syvator.app.store.TeamStoreKey
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.navigation2.Router
import results.Event
import results.Outcome
import app.repository.chanEditMember
import app.repository.ChanRepository
import app.repository.UserRepository
import app.chat.BaseChatViewModel

/**
 * ViewModel for the member editing screen.
 * Holds the loading flag and the result of member edit and delete requests.
 */

class ChanMemberSettingsEditViewModel(
    mainRouter: Router,
    chanRepository: ChanRepository,
    userRepository: UserRepository,
) : BaseChatViewModel(mainRouter, chanRepository, userRepository) {

    /**
     * These mutable flows are public so DeleteMemberCallback and DeleteMemberJob can share the
     * same loading guard and result slot.
     */
    val loadingFlag = MutableStateFlow(false)
    val result = MutableStateFlow<Event<Outcome<*>>?>(null)

    val loading: StateFlow<Boolean> = loadingFlag.asStateFlow()
    val resultFlow: StateFlow<Event<Outcome<*>>?> = result.asStateFlow()

    fun editMember(
        teamRef: TeamStoreKey,
        slug: String,
        request: ChanEditMemberRequest,
    ) {
        // Prevent double-submission
        if (loadingFlag.value) return

        loadingFlag.value = true
        viewModelScope.launch {
            val response = chanRepository.runInDispatcher {
                chanRepository.chanEditMember(teamRef, slug, request)
            }
            result.value = Event(response)
            if (response is Outcome.OutcomeError) {
                loadingFlag.value = false
            }
        }
    }
}
