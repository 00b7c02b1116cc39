package fr.syvator.app.ui.register

import app.forms2.RegisterContractOutput
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.ui.compose.RegisterForm

/**
 * Route « register », its view-model being scoped to the route's NavBackStackEntry.
 *
 * @param contentPadding Padding of the scaffold.
 * @param onEvent Receives the outputs of the register contract.
 */
class RegisterRoute(
    private val contentPadding: PaddingValues,
    private val onEvent: (RegisterContractOutput) -> Unit,
) {
    @Composable
    operator fun invoke(receiver: AnimatedContentScope, entry: NavBackStackEntry) {
        // Scoped to this entry: the view-model survives recomposition and configuration changes
        // and is cleared once the entry leaves the back stack.
        val viewModel = hiltViewModel<RegisterFormViewModel>(entry)
        // Outputs from the form go straight to onEvent.
        RegisterForm(
            registerViewModel = viewModel,
            contentPadding = contentPadding,
            onSuccess = onEvent,
        )
    }
}
