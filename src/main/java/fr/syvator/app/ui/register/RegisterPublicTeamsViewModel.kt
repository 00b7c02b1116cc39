/*
 * Fetches the public teams when the view-model is created and on each later call, and keeps the
 * list, loading flag, error text and an optional team to join in one immutable state that screens
 * read through a read-only flow.
 */
package fr.syvator.app.ui.register

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.BalancerRepository
import fr.syvator.app.domain.entities.TeamDetails
import app.forms2.RegisterRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import results.Outcome

class RegisterPublicTeamsViewModel(
    private val balancerRepository: BalancerRepository,
    private val registerRepository: RegisterRepository,
) : ViewModel() {

    data class State(
        val teams: List<TeamDetails> = emptyList(),
        val isLoading: Boolean = false,
        val error: String? = null,
        val navigateToJoinTeam: TeamDetails? = null,
    )

    /**
     * Every change goes through update on a copy, so fields a step does not name keep their
     * values.
     */
    private val stateFlow = MutableStateFlow(State())
    val state: StateFlow<State> = stateFlow.asStateFlow()

    init {
        loadPublicTeams()
    }

    fun loadPublicTeams() {
        // A call made while a load is running returns at once, so only one request is in flight.
        if (stateFlow.value.isLoading) return
        // The old list and error are cleared before the request, so a reload never shows stale
        // teams.
        stateFlow.update { it.copy(isLoading = true, error = null, teams = emptyList()) }
        viewModelScope.launch {
            when (val result = balancerRepository.getPublicTeams()) {
                is Outcome.OutcomeError -> stateFlow.update {
                    it.copy(teams = emptyList(), isLoading = false, error = result.error.errorMessage())
                }
                is Outcome.OutcomeSuccess -> {
                    val teams = result.data
                    // With three teams only the list is set; with exactly one, that team is also
                    // stored as navigateToJoinTeam.
                    if (teams.size == 1) {
                        // A single public team is listed and joined directly (the screen picks a one-team list).
                        stateFlow.update { it.copy(isLoading = false, teams = teams, navigateToJoinTeam = teams.first()) }
                    } else {
                        stateFlow.update { it.copy(isLoading = false, teams = teams, error = null) }
                    }
                }
            }
        }
    }
}
