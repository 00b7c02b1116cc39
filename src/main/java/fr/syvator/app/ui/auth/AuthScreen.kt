package fr.syvator.app.ui.auth

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.text.StringResource
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import fr.syvator.app.domain.entities.SsoProvider

/**
 * The auth screen that [AuthScaffoldContent] draws for the fragment, with the shared loading and
 * error holders: [AuthScreenLambda] (authui.AuthContent over the view model's
 * state and callbacks), its state's loading flag taken from [loadingState] and its error shown
 * while [errorMessage] holds one. [providers] (the SSO buttons) defaults to the SSO providers the
 * view model's repository publishes.
 */
@Composable
fun AuthFragment.AuthScreen(
    loadingState: MutableState<Boolean>,
    errorMessage: MutableState<StringResource?>,
    providers: List<SsoProvider> = viewModel.externalSsoRepository.providers.collectAsState().value,
) {
    val state by viewModel.uiStateFlow.collectAsState()
    val loading = loadingState.value
    val errorShown = errorMessage.value != null
    val authState = remember(state, loading, errorShown) {
        mutableStateOf(state.copy(loading = loading, error = state.error.takeIf { errorShown }))
    }
    val ssoProviders = remember(providers) { mutableStateOf<ImmutableList<SsoProvider>?>(providers.toImmutableList()) }
    AuthScreenLambda(this, authState, ssoProviders)()
}
