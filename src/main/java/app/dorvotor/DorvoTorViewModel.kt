/*
 * Backs the DorvoTor screen. It reads the team from the saved navigation arguments and exposes
 * that team's apps as a state flow. It also turns row taps into navigation and favourite toggles.
 * The state starts as an empty persistent list and is collected only while the UI is subscribed.
 */
package app.dorvotor

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.datasource2.TeamSessionStore
import app.navigation2.Router
import app.repository.TeamFlowsBuilder
import app.repository.UserRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import app.repository.MedApp
import app.navigation2.toRoute
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.launch

class DorvoTorViewModel(
    medAppRepository: TeamFlowsBuilder,
    savedStateHandle: SavedStateHandle,
    val router: Router,
    val sessionDataSource: TeamSessionStore,
    val userRepository: UserRepository
) : ViewModel() {
    val team: String = DorvoTorFragmentArgs.fromSavedStateHandle(savedStateHandle).team

    /**
     * Visibility checks are off, so observeTeam is not asked to filter by visibility.
     * WhileSubscribed has no timeout here, so the upstream flow stops as soon as the last
     * subscriber leaves.
     */
    val state = medAppRepository.observeTeam(team = team, checkVisibilities = false)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), persistentListOf<MedApp>())

    /** DorvoTorFragment's row tap: opens the app's screen, a route or an activity path. */
    fun click(medApp: MedApp) {
        // The when covers both destination kinds. An activity destination is first turned into a
        // route path, and that path goes to navigateToPath.
        when (val target = medApp.target) {
            is MedApp.MedAppDestination.RouteDestination -> router.navigateTo(target.route)
            is MedApp.MedAppDestination.ActivityDestination -> router.navigateToPath(target.activity.toRoute())
        }
    }

    /** DorvoTorFragment's favourite toggle: DorvoTorToggleContinuation sends it. */
    fun toggle(medApp: MedApp) {
        // The request runs in viewModelScope, so it is cancelled if the ViewModel is cleared
        // before it finishes.
        viewModelScope.launch { DorvoTorToggleContinuation(this@DorvoTorViewModel, medApp)() }
    }
}
