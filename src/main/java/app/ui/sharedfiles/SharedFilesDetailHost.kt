/*
 * Hosts the shared-files detail screen. It collects the view model's UI and form states and sends
 * one-off events to an effect handler bound to onClose. It lays out a scaffold with a top bar, a
 * snackbar host and the form body.
 */
package app.ui.sharedfiles

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui2.collectInLaunchedEffect

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SharedFilesDetail(
    // Default arguments: plain modifier and a view model from the current store owner.
    modifier: Modifier = Modifier,
    viewModel: SharedFilesInvitationViewModel = hiltViewModel(),
    onClose: () -> Unit,
) {
    val uiState = viewModel.uiState.collectAsState()
    val formState = viewModel.formState.collectAsState()
    // Remembered per onClose, so a new close callback rebuilds the handler.
    val effect = remember(onClose) { SharedFilesInvitationEffect(onClose) }
    viewModel.events.collectInLaunchedEffect(effect)
    Scaffold(
        modifier,
        topBar = { ButtonContent(onClose)() },
        snackbarHost = { HeaderStateContent(viewModel, uiState)() },
    ) { padding -> FormScaffoldContent(formState)(padding) }
}
