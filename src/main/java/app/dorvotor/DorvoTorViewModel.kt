package app.dorvotor

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.datasource2.TeamSessionStore
import app.navigation2.Router
import app.repository.TeamFlowsBuilder
import app.repository.UserRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

class DorvoTorViewModel(
    medAppRepository: TeamFlowsBuilder,
    savedStateHandle: SavedStateHandle,
    val router: Router,
    val sessionDataSource: TeamSessionStore,
    val userRepository: UserRepository
) : ViewModel() {
    /**
     * The team is read from the navigation arguments, so this screen must be opened with a team.
     */
    val team: String = DorvoTorFragmentArgs.fromSavedStateHandle(savedStateHandle).team

    /**
     * Only non-beta apps are observed. The state holds an empty map until the first emission
     * arrives.
     */
    val state = medAppRepository.observeTeam(team = team, beta = false)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), emptyMap<String?, App>())
}
