/*
 * Shows a custom registration flow chosen by the route's type. For the one known type, it renders
 * SSO provider buttons filtered down to the provider whose identifier matches
 * PRO_SANTE_CONNECT_E_CPS; for any other type, it only logs. The view model supplies the team, the
 * providers and a stream of intents, and each emitted intent is started as an activity through the
 * launcher.
 */
package fr.syvator.app.ui.register

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import fr.syvator.app.domain.entities.SsoProviderType
import kotlinx.collections.immutable.toImmutableList
import app.forms2.ComponentContainer
import registration.CustomTeam
import fr.syvator.app.ui.register.RegisterEmailPhoneFormViewModel
import app.ui.compose.ssoProviderOptions as SsoProviderButtons
import timber.log.Timber
import app.ui2.collectInLaunchedEffect

@Composable
fun CustomRegisterRoute(
    screenState: PaddingValues,
    navigator: ComponentContainer,
    entry: NavBackStackEntry,
) {
    val customRegister = entry.toRoute<CustomTeam>()

    val registerViewModel = hiltViewModel<RegisterEmailPhoneFormViewModel>(entry)
    val team = registerViewModel.teamRepository.team.value
    // The result callback is empty, so whatever the launched activity returns is dropped.
    val pickerLauncher = rememberLauncherForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()) { }
    val providers by registerViewModel.ssoRepository.providers.collectAsStateWithLifecycle()

    registerViewModel.messageEvents.collectInLaunchedEffect { intent ->
        pickerLauncher.launch(intent)
    }

    // Any type other than tesis produces no UI at all, only a debug log entry.
    when (customRegister.type) {
        "tesis" -> SsoProviderButtons(
            screenState = screenState,
            providers = providers
                .filter { provider -> provider.identifier == SsoProviderType.PRO_SANTE_CONNECT_E_CPS.identifier }
                .toImmutableList(),
            team = team,
            submit = { registerViewModel.addEvent(customRegister.invitation, customRegister.token) },
            navigate = { navigator.navigator.update(it) },
        )

        else -> Timber.d("Unknown custom register: ${customRegister.type}")
    }
}
