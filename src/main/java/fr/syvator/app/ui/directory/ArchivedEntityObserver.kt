/*
 * Pops the team screen off the navigation stack once its observed entity is marked archived.
 * Nothing happens while the entity is unknown.
 */
package fr.syvator.app.ui.directory

import androidx.compose.runtime.State
import app.flow.getNavigationController
import app.ui.actions.ArchiveState

/**
 * Helper for observing archived entity.
 */
class ArchivedEntityObserver(
    private val state: State<ArchiveState>,
    private val fragment: SpecificTeamHomeFragment,
) {
    suspend operator fun invoke() {
        // Only an explicit true pops. A null entity or a null flag leaves the screen in place.
        if (state.value.entity?.isArchived == true) {
            // If the fragment has no navigation controller, the safe call skips the pop silently.
            fragment.getNavigationController()?.popBackStack()
        }
    }
}
