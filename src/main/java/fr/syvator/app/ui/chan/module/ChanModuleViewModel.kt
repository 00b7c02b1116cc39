/*
 * Watches one chan, keyed by the saved-state input, and turns each old/new pair from the
 * repository into a UI name or a navigation event. Navigation goes through a shared flow. A
 * request made while nothing collects is held and replayed to the next subscriber of navigator.
 */
package fr.syvator.app.ui.chan.module

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import flows.ChanFlows
import fr.syvator.app.domain.entities.Chan
import fr.syvator.app.domain.entities.ChanModule
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import module.ChanModuleActivityContractInput
import app.repository.ChanRepository

internal class ChanModuleViewModel(savedStateHandle: SavedStateHandle, private val chanRepository: ChanRepository) : ViewModel() {

    /**
     * Construction throws if the saved state has no input under "input".
     */
    private val input = savedStateHandle.get<ChanModuleActivityContractInput>("input") ?: error("")

    data class State(val name: String? = null)

    private val state = MutableStateFlow(State())

    val uiState: StateFlow<State> = state.asStateFlow()

    val navigationFlow = MutableSharedFlow<NavigationDestination>()

    /**
     * Keeps only the latest request made with no subscriber, so a later one overwrites an earlier
     * one.
     */
    private var pendingDestination: NavigationDestination? = null

    // Replays a destination requested while nobody was collecting to the first subscriber
    val navigator: SharedFlow<NavigationDestination> = navigationFlow.asSharedFlow().onSubscription { pendingDestination?.let { pending -> pendingDestination = null; emit(pending) } }

    private fun navigate(destination: NavigationDestination) {
        // The flow has no replay or buffer, so emitting with zero subscribers would lose the
        // destination. It is stored instead.
        if (navigationFlow.subscriptionCount.value == 0) {
            pendingDestination = destination
        } else {
            viewModelScope.launch { navigationFlow.emit(destination) }
        }
    }

    init {
        viewModelScope.launch {
            launch {
                // collectLatest cancels any unfinished handling of the previous pair when a new
                // pair arrives.
                ChanFlows
                    .pairs(chanRepository.observeChan(input.key))
                    .collectLatest { (old: Chan?, new: Chan?) ->
                        when {
                            // The branches are checked in order. Losing the chan or membership
                            // dismisses before any module logic runs.
                            old != null && new == null -> navigate(NavigationDestination.Dismiss)
                            new == null || !new.isMember -> navigate(NavigationDestination.Dismiss)
                            // For example, old.module set and new.module null sends Home.
                            old?.module != null && new.module == null -> navigate(NavigationDestination.Home)
                            else -> {
                                // update UI state
                                state.update { current -> current.copy(name = new.name) }
                                // handle navigation to a new module
                                if (old?.module == null && new.module != null) {
                                    // This fires only when a module appears (null to non-null).
                                    // Switching between two non-null modules only refreshes the
                                    // name.
                                    navigate(NavigationDestination.Module(new.module))
                                }
                            }
                        }
                    }
            }
        }
    }

    sealed class NavigationDestination {

        data object Dismiss : NavigationDestination()
        data object Home : NavigationDestination()
        data class Module(val module: ChanModule, val canPop: Boolean = false) : NavigationDestination()
    }
}
