/*
 * Composes the registration form from the view model's form and state. Activity results are routed
 * back to the view model, and each new events value goes to handleRegisterEvents.
 * RegisterFormEffect shows errors, and the form reaches FormContent through LocalForm. One
 * snackbar host state, created here, is shared by the error effect and the layout.
 */
package app.ui.compose

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.forms2.RegisterContractOutput
import fr.syvator.app.ui.register.RegisterFormViewModel
import io.github.brarotro.kotoseform.compose.LocalForm

@Composable
fun RegisterForm(
    registerViewModel: RegisterFormViewModel,
    contentPadding: PaddingValues,
    onSuccess : (RegisterContractOutput) -> Unit,
) {
    val context = LocalContext.current
    val snackbarHostState = remember { SnackbarHostState() }

    val form = registerViewModel.getForm()
    val formState = registerViewModel.state.collectAsState()

    // Results from activities started with this launcher are delivered to the view model's
    // onActivityResult.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        registerViewModel.onActivityResult(it)
    }

    // Keyed on the events value, so handling runs again only when that value changes; the launcher
    // is passed so handlers can start activities.
    LaunchedEffect(formState.value.events) {
        handleRegisterEvents(
            context,
            launcher,
            registerViewModel,
            onSuccess,
            formState,
        )
    }

    RegisterFormEffect(
        snackbarHostState = snackbarHostState,
        registerViewModel = registerViewModel,
        state = formState,
    )

    // FormContent must stay inside this provider so library composables below it can read the form
    // through LocalForm.
    CompositionLocalProvider(LocalForm provides form) {
        FormContent(
            contentPadding,
            snackbarHostState
        )
    }
}
