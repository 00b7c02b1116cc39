package fr.syvator.app.ui.auth

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.text.StringResource
import fr.syvator.app.domain.entities.SsoProvider
import resource.toResource

/**
 * The form AuthFragment's content calls with the collected values: the view model's state
 * ([currentState]: its loading flag and error become the holders [AuthScreen] reads) and the SSO
 * providers ([ssoProviders]), on the theme background as [AuthScaffoldContent] paints it.
 */
@Composable
fun AuthFragment.AuthScaffoldContent(
    currentState: AuthViewModel.State,
    ssoProviders: List<SsoProvider>,
) = Surface(
    color = MaterialTheme.colorScheme.background,
) {
    val loadingState = remember(currentState.loading) { mutableStateOf(currentState.loading) }
    val errorMessage = remember(currentState.error) {
        mutableStateOf<StringResource?>(currentState.error?.errorMessage()?.toResource())
    }
    AuthScreen(loadingState, errorMessage, ssoProviders)
}
