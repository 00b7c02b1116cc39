package app.sidebar

import app.navigation2.Destination

class NavTeamClickAction(
    private val onNavigate: (Destination) -> Unit,
    private val navTeam: SideBarItem.TeamSection.NavTeam
) : (SideBarItem) -> Unit {
    override fun invoke(item: SideBarItem) {
        // The clicked item is ignored; the captured team's destination is always used.
        val destination = navTeam.destination
        onNavigate(destination)
    }
}
