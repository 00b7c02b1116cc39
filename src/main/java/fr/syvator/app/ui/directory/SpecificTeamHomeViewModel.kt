/*
 * Backs the team home screen: it reads team and entity from saved state at construction, keeps the
 * selected tab index, and turns events into queue and tab changes. uiState is built by
 * collectStateOnce from a composable block that combines an admin flag produced by
 * AdminStateSuspendLambda with the value read from teamState.
 */
package fr.syvator.app.ui.directory

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import app.hilt.base.EventQueue
import javax.inject.Inject
import app.conference.collectStateOnce
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.produceState
import kotlinx.coroutines.flow.StateFlow
import app.repository.UserRepository
import app.ui2.StateMachine
import app.compose2.AdminStateSuspendLambda
import app.compose2.UiState

@HiltViewModel
class SpecificTeamHomeViewModel @Inject constructor(
    savedStateHandle : SavedStateHandle,
    @JvmField val userRepository: UserRepository
) : ViewModel(), StateMachine<DirectoryEvent>  {

    @JvmField
    val eventQueue = EventQueue()

    /**
     * Throws IllegalArgumentException during construction if team or entity is missing or null in
     * the saved state.
     */
    @JvmField
    val args = SpecificTeamHomeFragmentArgs.SavedStateArgsFactory.fromSavedStateHandle(savedStateHandle)

    @JvmField
    val teamState: MutableIntState = mutableIntStateOf(0)

    override fun dispatch(event: DirectoryEvent) {
        when (event) {
            is DirectoryEvent.AddSnackbarEvent -> Unit
            is DirectoryEvent.OnSnackbarEventConsumed -> eventQueue.sendNext()
            is DirectoryEvent.OnTabSelected -> {
                // On a tab switch the queue is cleared first, then the index is stored;
                // AddSnackbarEvent changes nothing in this method.
                eventQueue.clear()
                teamState.intValue = event.index
            }
        }
    }

    // Recomposed state: admin flag produced from the repository plus the selected tab
    @JvmField
    val uiState: StateFlow<UiState> = collectStateOnce {
        val viewModel = this@SpecificTeamHomeViewModel
        // isAdmin reads false until the producer sets a value.
        val initialValue = false
        // The producer is rebuilt only when the view model instance changes.
        val isAdmin = produceState(initialValue, viewModel) { AdminStateSuspendLambda(viewModel).invoke(this) }
        val state = UiState(
            isAdmin = isAdmin.value,
            currentTab = viewModel.teamState.intValue
        )
        state
    }

    @JvmField
    val sharingStarted = kotlinx.coroutines.flow.SharingStarted.Companion
}
