package fr.syvator.app.ui.auth

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The form AuthSyncFragment's content calls with the collected values: the loading flag
 * ([isLoading]) and the view model's state ([state]), drawn as [AuthSyncScaffoldContent] draws
 * its holders' values, with the same retry, redirect and store actions.
 */
@Composable
fun AuthSyncFragment.AuthSyncScaffoldContent(
    isLoading: Boolean,
    state: AuthSyncViewModel.State,
) = Surface {
    AuthSyncScreen(
        loading = isLoading,
        state = state,
        modifier = Modifier.fillMaxSize().padding(16.dp),
        onRetry = viewModel::retry,
        redirect = viewModel::emergencyRedirect,
        onOpenStore = ::openStore,
    )
}
