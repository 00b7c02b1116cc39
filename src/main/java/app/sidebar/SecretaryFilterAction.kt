package app.sidebar

import app.navigation2.Destination

class SecretaryFilterAction(
    private val member: SideBarItem.TeamSection.Member,
    private val onNavigate: (Destination) -> Unit
) : (SideBarItem) -> Unit {
    /**
     * The clicked item is ignored, and a null isSecretary counts as non-secretary, so it
     * navigates.
     */
    override fun invoke(item: SideBarItem) {
        // Secretaries are not opened.
        if (member.user.isSecretary != true) {
            onNavigate(member.destination)
        }
    }
}
