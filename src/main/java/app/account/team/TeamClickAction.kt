package app.account.team

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * A tap on one of the account's teams in the account home (ListItemContent): a team whose session
 * failed signs in again (SessionRepository.refreshTeamAuth, which leaves a team alone unless its
 * last sign-in failed); the team is in UiState.teamLoginLoading meanwhile, and a tap while it is
 * does nothing.
 */
class TeamClickAction(
    private val viewModel: AccountTeamViewModel,
    private val team: AccountTeamViewModel.UiTeam,
) : () -> Unit {
    override fun invoke() {
        if (team.slug in viewModel.stateFlow.value.teamLoginLoading) return
        viewModel.stateFlow.update { it.copy(teamLoginLoading = it.teamLoginLoading + team.slug) }
        viewModel.viewModelScope.launch {
            viewModel.sessionRepository.refreshTeamAuth(team.slug)
            viewModel.stateFlow.update { it.copy(teamLoginLoading = it.teamLoginLoading - team.slug) }
        }
    }
}
