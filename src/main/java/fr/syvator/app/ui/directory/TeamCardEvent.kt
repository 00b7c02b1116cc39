package fr.syvator.app.ui.directory

import fr.syvator.app.domain.entities.Entity

/** What the directory home's team cards ask for (DirectoryHomeFragment hands each to [onTeamCardEvent]). */
sealed interface TeamCardEvent {
    /** A card was clicked: open that entity's home. */
    data class Open(val entity: Entity) : TeamCardEvent

    /** The admin entry: create a new entity in the team. */
    data object Create : TeamCardEvent
}
