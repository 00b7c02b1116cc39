/*
 * Renders the account invitation screen from the connected-registration view model: it forwards
 * each field of the current UI state to InvitationContent, and wires the accept and join callbacks
 * back to view model methods.
 */
package fr.syvator.app.ui.register

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import screens.InvitationContent

@Composable
fun AccountInvitationRoute(
    screenState: PaddingValues,
    entry: NavBackStackEntry,
) {
    // Scoping the view model to the back stack entry gives one instance per destination, so its
    // state survives recomposition.
    val viewModel = hiltViewModel<RegisterConnectedViewModel>(entry)
    val state = viewModel.uiStateFlow.collectAsStateWithLifecycle()

    InvitationContent(
        teamName = state.value.teamName,
        label = state.value.label,
        phoneEmailInfo = state.value.phoneEmailInfo,
        alreadyJoinPublicTeam = state.value.alreadyJoinPublicTeam,
        isPublicTeam = state.value.isPublicTeam,
        loading = state.value.loading,
        screenState = screenState,
        modifier = Modifier.fillMaxSize(),
        invitation = state.value.invitation,
        error = state.value.error,
        accept = viewModel::acceptAccountInvitation,
        join = viewModel::joinPublicTeam,
    )
}
