package fr.syvator.app.ui.share

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fr.syvator.app.domain.entities.Team
import fr.syvator.app.ui.share.ShareViewModel.ShareState.TeamSelectState
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import navigation.NavigationCommand
import app.repository.TeamRepository

/**
 * ViewModel de l'écran de partage : liste des équipes et sélection de l'équipe cible.
 */
class ShareViewModel(
    teamRepository: TeamRepository
) : ViewModel() {

    sealed class ShareState {
        data class TeamSelectState(
            val listOfTeam: List<Team> = emptyList(),
            val loading: Boolean = true
        ) : ShareState()
    }

    private val selectedTeam = MutableStateFlow<Team?>(null)

    private val _state = MutableStateFlow(TeamSelectState())
    val state = _state.asStateFlow()

    /**
     * Unlimited buffer: trySend does not fail for lack of space, and events queue until a
     * collector reads them.
     */
    val navigationEvents = Channel<NavigationCommand>(Channel.UNLIMITED, BufferOverflow.DROP_LATEST)

    init {
        viewModelScope.launch {
            // Collects the repository lists directly, so loading stays true until the repository
            // emits.
            teamRepository.store.valuesListFlow.collectLatest { listOfTeam ->
                _state.update { it.copy(listOfTeam = listOfTeam, loading = false) }
                // Une seule équipe disponible : sélection automatique
                if (listOfTeam.size == 1 && selectedTeam.value == null) {
                    onTeamSelected(listOfTeam[0])
                }
            }
        }
    }

    fun onTeamSelected(team: Team) {
        // Set before navigating so a later one-team emission does not select and navigate again.
        selectedTeam.value = team
        // Route de sélection du chat avec le slug de l'équipe en argument
        val route = StringBuilder(ShareRoute.ChatSelectScreen.baseRoute)
            .append("/" + team.slug)
            .toString()
        navigationEvents.trySend(NavigationCommand.NavigateTo(route, ShareRoute.TeamSelectScreen.routePattern))
    }
}
