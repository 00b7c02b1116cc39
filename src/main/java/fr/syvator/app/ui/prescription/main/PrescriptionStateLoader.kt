package fr.syvator.app.ui.prescription.main

import androidx.compose.runtime.MutableState
import app.flow.withPrevious
import fr.syvator.app.domain.entities.prescription.PrescriptionDocument
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * Loads the state of the prescription document
 */
class PrescriptionStateLoader(
    private val viewModel: PrescriptionViewModel,
    private val teamState: MutableState<String?>
) {

    /**
     * Load the state of the prescription document based on the process documentSlug
     * found in the [documentSlug] parameter.
     */
    suspend fun invoke(scope: CoroutineScope, documentSlug: String?) {
        // A null slug returns at once, so nothing is loaded or observed.
        val slug = documentSlug ?: return
        // The team is read once, so both flows watch the same team even if it changes later.
        val teamId = viewModel.team
        // Previous and current value of the cached document
        val prescription: Flow<Pair<PrescriptionDocument?, PrescriptionDocument?>> =
            viewModel.cacheManager.getDocument(teamId, slug).withPrevious()
        // Flow of the doctor the document is compared against
        val currentDoctor: Flow<String?> = viewModel.userRepository.getTeamFlow(teamId)
        // Combine the two flows and check what team changes can be applied to the document
        val changes = prescription.combine(currentDoctor, WatchChangesMapper(viewModel, slug)::invoke)
            .filterNotNull()
        val updateState = ViewStateUpdater(viewModel, slug, scope, teamState)
        // collectLatest cancels an unfinished update when a newer change arrives, so only the
        // latest change is fully applied.
        changes.collectLatest(updateState::update)
    }

    /**
     * View state updater with the selected changes found in [PrescriptionViewModel.Changes]
     */
    class ViewStateUpdater(
        private val viewModel: PrescriptionViewModel,
        private val slug: String,
        private val scope: CoroutineScope,
        private val teamState: MutableState<String?>
    ) {

        suspend fun update(state: PrescriptionViewModel.Changes) {
            // A non-null newTeam is pushed to the view model's team state before any removal
            // below.
            state.newTeam?.apply {
                viewModel.teamState.update { state.newTeam }
            }
            // viewModel.team is read at call time, so the removal targets whatever team is current
            // then.
            if (state.moved) {
                viewModel.cacheManager.removeDocument(viewModel.team, slug)
                viewModel.loadTeam(teamState.value)
            }
            if (state.canceled) {
                viewModel.cacheManager.removeDocument(viewModel.team, slug)
                // Launched in scope rather than awaited here, so the Back event is still sent if
                // collectLatest cancels this update.
                scope.launch {
                    viewModel.navigationEvents.send(PrescriptionNavigation.Back)
                }
            }
        }
    }
}
