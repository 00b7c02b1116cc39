package app.compose2

import fr.syvator.app.domain.entities.Entity
import fr.syvator.app.ui.directory.DirectoryHomeFragment
import fr.syvator.app.ui.directory.TeamCardEvent

/**
 * The directory home's card click (DirectoryHomeBodyLambda builds kind 0, the only kind): the clicked
 * entity goes to the fragment's team-card events as [TeamCardEvent.Open] in the nav args' team.
 */
class DirectoryHomeEventHandler(private val kind: Int, private val fragment: DirectoryHomeFragment) : (Entity) -> Unit {
    override fun invoke(entity: Entity) {
        fragment.teamCardEvents(fragment.navArgs.value.team, TeamCardEvent.Open(entity))
    }
}
