package app.sidebar

/**
 * The recent section: the team's visible shortcuts (modules and screens the session enables), with
 * the link to the full list after them, rebuilt as they change.
 */
internal suspend fun CurrentTeamChangedCoroutine(viewModel: SideBarViewModel, teamSlug: String) {
    viewModel.medAppRepository.observeTeam(teamSlug, true).collect { medApps ->
        viewModel.populateRecent(teamSlug, medApps)
        viewModel.refreshState(null)
    }
}
