package app.account.team

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/**
 * TeamSlugCheck's reload of a team whose session failed: the team signs in again
 * (SessionRepository.refreshTeamAuth); it is in UiState.teamLoginLoading meanwhile.
 */
class ReloadTeamAction(
    private val viewModel: AccountTeamViewModel,
    private val slug: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.stateFlow.update { it.copy(teamLoginLoading = it.teamLoginLoading + slug) }
        viewModel.sessionRepository.refreshTeamAuth(slug)
        viewModel.stateFlow.update { it.copy(teamLoginLoading = it.teamLoginLoading - slug) }
    }
}
