@file:JvmName("SharedFilesDetailHost")

package app.ui.sharedfiles

import androidx.compose.ui.Modifier
import app.ui2.collectInLaunchedEffect
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel

/**
 * Hosts the shared-files detail scaffold, collecting the view model's UI state, form state and
 * events.
 */
@Composable
fun SharedFilesDetail(
    // Default arguments: plain modifier and a view model from the current store owner.
    modifier: Modifier = Modifier,
    viewModel: SharedFilesInvitationViewModel = hiltViewModel(),
    onClose: () -> Unit,
) {
        val uiState = viewModel.formState.collectAsState()
        val formState = viewModel.uiState.collectAsState()
        // Events are collected with an effect built from onClose, so close requests reach the
        // current callback.
        val effect = remember(onClose) { SharedFilesInvitationEffect(onClose) }
        viewModel.events.collectInLaunchedEffect(effect)
        Scaffold(
            modifier,
            topBar = { ButtonContent(onClose)() },
            snackbarHost = { HeaderStateContent(viewModel, formState)() },
        ) { padding ->
            FormScaffoldContent(uiState)(padding)
        }
}
