/*
 * Loads an invitation and shows only its loading or error status while that runs. Navigation
 * events from the view model go to onRegisterEvent, together with the signed-in account and the
 * LoadInvitation route arguments, and that function decides where to go next. The retry action
 * re-runs the same load.
 */
package fr.syvator.app.ui.register

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import fr.syvator.app.domain.entities.Account
import app.forms2.ComponentContainer
import app.forms2.LoadInvitation
import screens.renderStatus
import app.ui2.collectInLaunchedEffect

@Composable
fun RegisterFormRoute(
    account: Account?,
    navigator: ComponentContainer,
    screenState: PaddingValues,
    entry: NavBackStackEntry,
) {
    val form = entry.toRoute<LoadInvitation>()

    // State
    val registerViewModel = hiltViewModel<RegisterInvitationLoaderViewModel>(entry)
    val uiState = registerViewModel.uiState.collectAsStateWithLifecycle()

    // Load
    LaunchedEffect(entry) {
        // Keyed on the entry, so load runs when the destination is first composed, not on every
        // recomposition.
        registerViewModel.load()
    }

    val state = uiState.value
    val loading = state.loading
    val error = state.error

    registerViewModel.events.collectInLaunchedEffect { event ->
        onRegisterEvent(event, account, navigator, form)
    }

    renderStatus(
        loading = loading,
        error = error,
        screenState = screenState,
        modifier = Modifier.fillMaxSize(),
        action = registerViewModel::load,
    )
}
