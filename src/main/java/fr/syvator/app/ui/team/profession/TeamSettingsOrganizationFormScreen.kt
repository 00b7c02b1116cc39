/*
 * Draws the organization form full size with a snackbar host pinned to the bottom above the
 * navigation bars, and shows each new snackError from the UI state as a snackbar. The form reaches
 * the shared form lambda through LocalForm rather than as a parameter.
 */
package fr.syvator.app.ui.team.profession

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.navigationBarsPadding as s
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.compose.LocalForm
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.team.directory.RegisterLambdas

@Composable
internal fun TeamSettingsProfessionalInformationOrganizationFormScreen(
    state: TeamSettingsProfessionalInformationOrganizationFormViewModel.UiState,
    contentState: Form
) {
    val snackbarHostState = remember { SnackbarHostState() }
    var snackbarJob: Job? = null
    // Keyed on snackError, so the effect restarts only when the message changes: repeating the
    // same message does not show it again, and a null message shows nothing.
    LaunchedEffect(state.snackError) {
        val errorMessage = state.snackError
        errorMessage?.let { message ->
            snackbarJob?.cancel()
            snackbarJob = launch {
                snackbarHostState.showSnackbar(message)
            }
        }
    }
    Box(Modifier.fillMaxSize()) {
        // Box stacks children in order, so the snackbar host declared next draws over the form.
        CompositionLocalProvider(LocalForm provides contentState, content = RegisterLambdas.formScreenLambda)
        SnackbarHost(
            snackbarHostState,
            Modifier.align(Alignment.BottomCenter).s(),
            snackbar = RegisterLambdas.snackbarLambda
        )
    }
}
