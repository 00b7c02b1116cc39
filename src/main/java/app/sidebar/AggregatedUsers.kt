package app.sidebar

import kotlinx.coroutines.flow.combine

/**
 * With no current team: the team-scoped sections are cleared, and the account's teams are listed
 * (none of them current) as the account and its certifications change.
 */
internal suspend fun AggregatedUsers(viewModel: SideBarViewModel) {
    viewModel.populateSections(null, false, null, emptyList(), emptyList(), emptyList())
    viewModel.populateRecent(null, emptyList())
    combine(
        viewModel.mainRepository.accountDataSource.accountFlow,
        viewModel.certificationDataSource.certifications.readOnlyValuesFlow,
    ) { account, certifications -> account to certifications }
        .collect { (account, certifications) ->
            viewModel.populateTeams(null, account, certifications, emptyList())
            viewModel.refreshState(account != null)
        }
}
