/*
 * Hosts the sync screen in a surface, reading the current loading flag and sync state and routing
 * the screen's callbacks to the fragment and its view model.
 */
package fr.syvator.app.ui.auth

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import fr.syvator.app.ui.auth.AuthSyncViewModel.State as AuthSyncState

@Composable
fun AuthSyncScaffoldContent(
    fragment: AuthSyncFragment,
    loadingUI: MutableState<Boolean>,
    uiState: MutableState<AuthSyncState>,
) = Surface {
    // Reading .value here makes this content recompose when either mutable state changes, while
    // the screen itself only receives plain values.
    AuthSyncScreen(
        loading = loadingUI.value,
        state = uiState.value,
        modifier = Modifier.fillMaxSize().padding(16.dp),
        onRetry = fragment.viewModel::retry,
        redirect = fragment.viewModel::emergencyRedirect,
        onOpenStore = fragment::openStore,
    )
}
