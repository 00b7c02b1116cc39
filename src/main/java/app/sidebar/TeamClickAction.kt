package app.sidebar

class TeamClickAction(
    private val viewModel: SideBarViewModel,
    private val team: SideBarItem.Team
) : () -> Unit {
    /**
     * Always reports the team captured at construction.
     */
    override fun invoke() { viewModel.onItemClicked(team) }
}
