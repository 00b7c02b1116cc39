package app.ui.sharedfiles

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui2.collectInLaunchedEffect

/**
 * The invitation screen of a share (SharedFilesPrilaTorActivity's content, through
 * SharedFilesInvitationTopBar), of the first commit's pieces: its top bar (ButtonContent, whose
 * close button runs [onClose]), the view model's snackbar event (HeaderStateContent) and the
 * invitation form (FormScaffoldContent). The view model's DismissActivity event also runs [onClose]
 * (the first commit's SharedFilesInvitationEffect).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SharedFilesInvitationScreen(
    modifier: Modifier = Modifier,
    viewModel: SharedFilesInvitationViewModel = hiltViewModel(),
    onClose: () -> Unit,
) {
    val snackbarEvent = viewModel.uiState.collectAsState()
    val formState = viewModel.formState.collectAsState()
    viewModel.events.collectInLaunchedEffect(remember(onClose) { SharedFilesInvitationEffect(onClose) })
    Scaffold(
        modifier = modifier,
        topBar = { ButtonContent(onClose)() },
        // The first commit's snackbar host (a shown event is cleared, ComposeStateContent) and form
        // content (the form in the scaffold's padding once there is one).
        snackbarHost = { HeaderStateContent(viewModel, snackbarEvent)() },
    ) { padding ->
        FormScaffoldContent(formState)(padding)
    }
}
