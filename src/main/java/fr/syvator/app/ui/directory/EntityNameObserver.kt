/*
 * Copies the observed entity's name into the fragment's toolbar title whenever a name is present.
 */
package fr.syvator.app.ui.directory

import androidx.compose.runtime.State
import app.ui.actions.ArchiveState
import fr.syvator.app.ui.chat.setToolbarTitle

/**
 * Helper for observing entity name.
 */
class EntityNameObserver(
    private val state: State<ArchiveState>,
    private val fragment: SpecificTeamHomeFragment,
) {
    suspend operator fun invoke() {
        // A null entity or null name leaves the current title unchanged rather than clearing it.
        state.value.entity?.name?.let { name ->
            fragment.setToolbarTitle(name)
        }
    }
}
