/*
 * Shows the form's current error in a snackbar and clears the error from the view model's UI state
 * once the snackbar is dismissed.
 */
package app.ui.compose

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import fr.syvator.app.ui.register.RegisterFormViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@Composable
fun RegisterFormEffect(
    snackbarHostState: SnackbarHostState,
    registerViewModel: RegisterFormViewModel,
    state: State<RegisterFormViewModel.UiState>,
) {
    var job: Job? = null

    LaunchedEffect(state.value.error) {
        val error = state.value.error
        if (error != null) {
            // Only the latest error message is shown
            job?.cancel()
            job = launch {
                // showSnackbar suspends until the snackbar is dismissed or times out. Clearing
                // error afterwards restarts the effect with null, which shows nothing.
                snackbarHostState.showSnackbar(error)
                registerViewModel.uiState.update {
                    it.copy(error = null)
                }
            }
        }
    }
}
