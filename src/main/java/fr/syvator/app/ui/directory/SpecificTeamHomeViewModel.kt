package fr.syvator.app.ui.directory

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import app.hilt.base.EventQueue
import javax.inject.Inject
import app.conference.ComposeHelpers
import repository.UserRepository
import app.ui2.StateMachine
import app.compose2.AdminStateSuspendLambda
import app.compose2.UiState

@HiltViewModel
class SpecificTeamHomeViewModel @Inject constructor(
    savedStateHandle : SavedStateHandle,
    @JvmField val userRepository: UserRepository
) : ViewModel(), StateMachine<UiState, DirectoryEvent>  {

    @JvmField
    val eventQueue = EventQueue<DirectoryEvent>()

    /**
     * Parsed while the view model is built, so a missing or null team or entity makes view model
     * creation throw.
     */
    @JvmField
    val args = SpecificTeamHomeFragmentArgs.SavedStateArgsFactory.fromSavedStateHandle(savedStateHandle)

    /**
     * Tab selection, created from 0.
     */
    @JvmField
    val teamState: c1.v1_2 = a2.a_2.h(0)

    override fun onEvent(event: DirectoryEvent) = when (event) {
        is DirectoryEvent.AddSnackbarEvent -> Unit
        is DirectoryEvent.SnackbarEventConsumed -> eventQueue.sendNext()
        is DirectoryEvent.TabSelectedEvent -> {
            // Pending events are dropped before the tab switches, so messages queued for the old
            // tab are not shown on the new one.
            eventQueue.clear()
            teamState.f(event.index)
        }
    }

    // Recomposed state: admin flag produced from the repository plus the selected tab
    @JvmField
    val uiState: io.v1_2<UiState> = ComposeHelpers.collectStateOnce(this) { composer: androidx.compose.runtime.Composer, _: Int ->
        composer.K(1273666767)
        val viewModel = this@SpecificTeamHomeViewModel
        composer.K(1940104965)
        // isAdmin reads false until the producer supplies a value.
        val initialValue = false
        composer.K(1114527599)
        val viewModelChanged = composer.k(viewModel)
        var producer = composer.f()
        // The producer is rebuilt only when the view model instance changes or the slot holds the
        // empty marker.
        if (viewModelChanged || producer === androidx.compose.runtime.Composer.Companion.Empty) {
            producer = AdminStateSuspendLambda(viewModel, null)
            composer.D(producer)
        }
        val adminProducer = producer as Function2<*, *, *>
        composer.C()
        val isAdmin = androidx.compose.runtime.SnapshotStateKt.i(composer, adminProducer, initialValue)
        composer.C()
        // Rebuilt from the latest admin value and the current tab index each time this block runs.
        val state = UiState(
            isAdmin = isAdmin.value as Boolean,
            tabIndex = viewModel.teamState.g()
        )
        composer.C()
        state
    }

    @JvmField
    val sharingStarted = io.f_2.m
}
