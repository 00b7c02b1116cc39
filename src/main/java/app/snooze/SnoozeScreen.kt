/*
 * Renders the snooze form in a scaffold with a titled top bar and close button, driven by the view
 * model's state flow. Errors in that state appear as snackbars, and a finish flag fires the close
 * callback. The snackbar host overlays the form at the bottom, above the navigation bar.
 */
package app.snooze

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import io.github.brarotro.kotoseform.compose.FormScreen
import io.github.brarotro.kotoseform.compose.LocalForm
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SnoozeScreen(
        modifier: Modifier = Modifier,
        viewModel: SnoozeViewModel = hiltViewModel(),
        onClose: () -> Unit,
) {
    val state by viewModel.state.collectAsState()
    val snackbarState = remember { SnackbarHostState() }
    val error = state.error
    var debounceError: Job? = null
    // The effect restarts whenever the error value changes. Restarting cancels the old effect and
    // the snackbar job launched inside it, so an older message stops showing once a new one
    // arrives. A null error shows nothing.
    LaunchedEffect(error) {
        state.error?.let { message ->
            debounceError?.cancel()
            debounceError = launch { snackbarState.showSnackbar(message) }
        }
    }
    // Keyed on the finish flag, so onClose runs when the screen first composes with finish already
    // true or when finish later turns true.
    LaunchedEffect(state.finish) { if (state.finish) onClose() }
    Scaffold(
            modifier = modifier,
            topBar = {
                TopAppBar(
                        title = SnoozeComposables.titleContent,
                        navigationIcon = {
                            IconButton(onClick = onClose, content = SnoozeComposables.iconContent)
                        },
                )
            },
    ) { paddingValues ->
        val layoutDirection = LocalLayoutDirection.current
        Surface(modifier = Modifier.fillMaxSize()) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                // FormScreen takes no form argument; the view model's form reaches it through
                // LocalForm.
                CompositionLocalProvider(LocalForm provides viewModel.form) {
                    // The scaffold padding keeps the form clear of the top bar, and imePadding
                    // keeps it above the keyboard.
                    FormScreen(modifier = Modifier.imePadding(), contentPadding = paddingValues)
                }
                SnackbarHost(
                        hostState = snackbarState,
                        modifier = Modifier.align(Alignment.BottomCenter).navigationBarsPadding(),
                        snackbar = SnoozeComposables.snackbarContent,
                )
            }
        }
    }
}
