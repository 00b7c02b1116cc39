/*
 * Builds the user list for a medical-share screen from a saved payload, and tells the screen when
 * to pick a user or close. The payload's team and type select a flow of user ids. Each id list is
 * turned into light users and combined with a show-assignation flag and the team's main user. Each
 * combined snapshot updates uiState. When the flag is false, it also emits a one-shot event to
 * select the main user, or to pop the screen if there is none.
 */
package app.ui.usermedicalshare

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fr.syvator.app.domain.entities.IAggregatedLightUser
import fr.syvator.app.domain.entities.asLight
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.repository.UserMedicalShareRepository
import app.repository.UserRepository
import app.ui2.StateMachine

class UserMedicalShareViewModel(
    savedStateHandle: SavedStateHandle,
    private val userMedicalShareRepository: UserMedicalShareRepository,
    private val userRepository: UserRepository
) : ViewModel(), StateMachine<UiAction> {
    private val _uiState: MutableStateFlow<State> = MutableStateFlow(State())

    val uiState = _uiState.asStateFlow()

    private val userSelected: MutableStateFlow<IAggregatedLightUser?> = MutableStateFlow(null)

    /**
     * With no replay or buffer, an event emitted while nothing collects is lost, so the no-payload
     * branch waits for a subscriber.
     */
    private val events = MutableSharedFlow<UiEvent>()

    val eventFlow: SharedFlow<UiEvent> = events.asSharedFlow()

    /**
     * Stays null when the saved state has no "payload" entry.
     */
    private val payload = savedStateHandle.get<UserMedicalSharePayload>("payload")

    init {
        viewModelScope.launch {
            val payload = payload
            if (payload != null) {
                val ownedTeam = payload.team
                val ums = payload.type
                // flatMapLatest drops the previous user lookup whenever a new id list arrives.
                val users = userMedicalShareRepository.getUmsUserIdsFlow(ownedTeam, ums)
                    .flatMapLatest {
                        // A null or empty id list yields an empty user list without asking the
                        // user repository.
                        if (it.isNullOrEmpty()) flowOf(emptyList())
                        else userRepository.getAggregatedLightUsersFlow(
                            ownedTeam,
                            it
                        ).distinctUntilChanged()
                    }

                // Emits nothing until each of the three flows has emitted once, then emits again
                // on every change.
                combine(
                    users, userMedicalShareRepository.shouldShowAssignationFlow(ownedTeam, ums),
                    userRepository.observeTeamState(ownedTeam)
                ) { users, shouldShowUms, mainUser ->
                    AggregatedUMS(users, mainUser?.asLight(), shouldShowUms)
                }.collectLatest {
                    // Appends the main user and removes duplicates by equality. For example, users
                    // [A, B] with main user B gives [A, B].
                    _uiState.update { state ->
                        state.copy(
                            users = (it.users + listOfNotNull(it.currentUser)).distinct()
                        )
                    }
                    // Runs on every snapshot whose flag is false, so the select or pop event can
                    // be emitted more than once.
                    if (!it.shouldShowUMS) {
                        val user = it.currentUser
                        if (user != null) {
                            events.emit(UiEvent.SelectUser(user))
                        } else {
                            events.emit(UiEvent.PopFragment)
                        }
                    }
                }
            } else {
                // Without a payload there is no team or type to query, so the screen closes once
                // the UI collects events.
                events.subscriptionCount.first { it > 0 }
                events.emit(UiEvent.PopFragment)
            }
        }
    }

    override fun dispatch(event: UiAction) {

    }

    /**
     * One combined snapshot, with the main user already turned into a light user.
     */
    data class AggregatedUMS(
        val users: List<IAggregatedLightUser>,
        val currentUser: IAggregatedLightUser?,
        val shouldShowUMS: Boolean
    )
}
