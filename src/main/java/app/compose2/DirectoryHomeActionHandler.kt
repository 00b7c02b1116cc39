package app.compose2

import fr.syvator.app.ui.directory.DirectoryHomeFragment
import fr.syvator.app.ui.directory.TeamCardEvent

/**
 * The directory home's admin entry (DirectoryHomeBodyLambda builds kind 0, the only kind): asks the
 * fragment's team-card events to create an entity in the nav args' team ([TeamCardEvent.Create]).
 */
class DirectoryHomeActionHandler(private val kind: Int, private val fragment: DirectoryHomeFragment) : () -> Unit {
    override fun invoke() {
        fragment.teamCardEvents(fragment.navArgs.value.team, TeamCardEvent.Create)
    }
}
