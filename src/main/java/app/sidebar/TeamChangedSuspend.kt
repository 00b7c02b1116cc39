/*
 * Combines the team, account, certifications and user rights for one team into a
 * SettingsDataSourcePayload. On each emission it stores the team name, repopulates the team
 * entries and refreshes the view model state. invoke suspends while the combined flow is still
 * emitting.
 */
package app.sidebar

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update

/**
 * Team changed
 */
internal class TeamChangedSuspend(private val viewModel: SideBarViewModel, private val teamSlug: String) {
    suspend fun invoke() {
        // combine emits only after all four sources have emitted at least once, then re-emits
        // whenever any one of them changes.
        val combinedFlow = combine(
            viewModel.mainRepository.teamDataSource.observeTeam(teamSlug),
            viewModel.mainRepository.accountDataSource.accountFlow,
            viewModel.certificationDataSource.certifications.readOnlyValuesFlow,
            viewModel.userRepository.observeTeam(teamSlug)
        ) { team, account, certifications, userRights ->
            SettingsDataSourcePayload(team, account, certifications, userRights)
        }

        combinedFlow.collect(TeamStateCollector(viewModel))
    }

    /**
     * Team state collector
     */
    private class TeamStateCollector(private val viewModel: SideBarViewModel) : FlowCollector<SettingsDataSourcePayload> {
        override suspend fun emit(value: SettingsDataSourcePayload) {
            // update applies the copy atomically to the state flow. A null team, or a null name,
            // gives an empty team name.
            viewModel.stateFlow.update { old -> old.copy(teamName = value.team?.name ?: "") }
            val (team, account, certifications, userRights) = value
            viewModel.populateTeams(team, account, certifications, userRights)
            // refreshState receives true only when an account is present, and it runs after
            // populateTeams.
            viewModel.refreshState(account != null)
        }
    }
}
