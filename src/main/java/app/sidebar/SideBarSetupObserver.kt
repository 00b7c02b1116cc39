/*
 * Connects the sidebar view model to its data sources. `setupObserver` starts five independent
 * collectors in the scope it is given and returns without waiting for them. The collectors copy
 * the other teams, the current route and the health check into `stateFlow`. One collector restarts
 * the per-team sync coroutines whenever the team slug changes. Another stops status polling when
 * the app pauses and starts it again when the app resumes. Each collector runs until the scope
 * passed in is cancelled.
 */
package app.sidebar

import androidx.lifecycle.viewModelScope
import app.braterel.createEmptyModal
import app.navigation2.toPath
import app.storage.AppEvent
import fr.syvator.app.domain.entities.AggregatedTeam
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

internal class SideBarSetupObserver(
    private val teamsFlow: Flow<List<AggregatedTeam>>,
    private val viewModel: SideBarViewModel,
) {
    suspend fun setupObserver(scope: CoroutineScope) {

        scope.launch {
            teamsFlow
                .collect { otherTeams ->
                    Timber.d("otherTeams: $otherTeams")
                    // Each emitted list replaces `otherTeams` as a whole rather than being merged
                    // into it.
                    viewModel.stateFlow.update { it.copy(otherTeams = otherTeams) }
                }
        }
        scope.launch {
            viewModel.mainRepository.slugSource
                .collect { teamSlug ->
                    // reset "loaded" avant de déclencher un nouveau sync
                    viewModel.loaded.set(false)
                    // annule le polling du team précédent
                    viewModel.pollingJob?.cancel()
                    // nouveau job parent des synchronisations
                    val job = createEmptyModal()
                    // With no team selected, only AggregatedUsers runs. `pollingJob` is not
                    // reassigned in this branch, so it keeps the job that was cancelled above.
                    if (teamSlug == null) {
                        viewModel.viewModelScope.launch(job) {
                            AggregatedUsers(viewModel)
                        }
                    } else {
                        // The five coroutines below share one parent job, so cancelling that job
                        // stops all of them together.
                        viewModel.viewModelScope.launch(job) {
                            SyncUsersSuspend(viewModel, teamSlug)
                        }
                        viewModel.viewModelScope.launch(job) {
                            NotificationCoroutine(viewModel, teamSlug)
                        }
                        viewModel.viewModelScope.launch(job) {
                            CurrentTeamChangedSuspend(viewModel, teamSlug).invoke()
                        }
                        viewModel.viewModelScope.launch(job) {
                            TeamChangedSuspend(viewModel, teamSlug).invoke()
                        }
                        viewModel.viewModelScope.launch(job) {
                            CurrentTeamChangedCoroutine(viewModel, teamSlug)
                        }
                        // The job is stored so the next slug emission can cancel every coroutine
                        // for this team before the new team's coroutines start.
                        viewModel.pollingJob = job
                    }
                }
        }

        scope.launch {
            // `collectLatest` cancels an unfinished state update for the previous destination when
            // a new destination arrives.
            viewModel.router.destinationFlow()
                .collectLatest { destination ->
                    viewModel.stateFlow.update { state ->
                        state.copy(selectedRoute = destination.toPath())
                    }
                }
        }

        scope.launch {
            viewModel.statusRepository.healthStateView
                .collect { healthCheckResponse ->
                    viewModel.stateFlow.update { state ->
                        state.copy(latestHealthCheck = healthCheckResponse)
                    }
                }
        }

        scope.launch {
            viewModel.eventBus.eventState.collect { event ->
                if (event is AppEvent.OnAppPaused) {
                    // The field is set to null after cancelling, so a later pause does not cancel
                    // a job that is already stopped.
                    viewModel.statusPollJob?.cancel()
                    viewModel.statusPollJob = null
                }
                if (event is AppEvent.OnAppResumed) {
                    // Each resume calls `startPollStatus` whether or not a poll job is already
                    // set.
                    viewModel.startPollStatus()
                }
            }
        }

    }
}
