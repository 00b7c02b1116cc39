package app.ui.sharedfiles

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui2.collectInLaunchedEffect
import fr.syvator.app.R

/**
 * The invitation screen of a share (SharedFilesPrilaTorActivity's content, through
 * SharedFilesInvitationTopBar), as plain Compose: a top bar whose close button runs [onClose], the
 * view model's snackbar event, and the invitation form. The view model's
 * DismissActivity event also runs [onClose].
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
    viewModel.events.collectInLaunchedEffect { event ->
        when (event) {
            SharedFilesEvent.DismissActivity -> onClose()
        }
    }
    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = { Text(text = stringResource(R.string.shared_files_invitation_title)) },
                navigationIcon = {
                    IconButton(onClick = onClose) {
                        Icon(imageVector = Icons.Default.Close, contentDescription = null)
                    }
                },
            )
        },
        // The first commit's snackbar host (a shown event is cleared, ComposeStateContent) and form
        // content (the form in the scaffold's padding once there is one).
        snackbarHost = { HeaderStateContent(viewModel, snackbarEvent)() },
    ) { padding ->
        FormScaffoldContent(formState)(padding)
    }
}
