package fr.syvator.app.ui.videoconferencing.share

import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import app.forms.UiState
import app.ui2.PlSnackbarEvent
import fr.syvator.app.ui.videoconferencing.VideoConferencingShareType

/**
 * The search screen of a conference share: the search errors' snackbar around ShareComposables'
 * search; a target picked there is handed back by the fragment.
 */
@Composable
internal fun ShareScreenContent(
    type: VideoConferencingShareType,
    fragment: VideoConferencingShareFragment,
    snackbarEvent: PlSnackbarEvent?,
    uiState: UiState,
) {
    val snackbarHostState = remember { SnackbarHostState() }
    // Each new error is shown once; its outcome goes to the view model, where "retry" reloads the
    // page of the active search.
    LaunchedEffect(snackbarEvent) {
        if (snackbarEvent != null) {
            val result = snackbarHostState.showSnackbar(snackbarEvent)
            RetrySnackbarHandler(fragment.viewModel)(snackbarEvent, result)
        }
    }
    Scaffold(snackbarHost = { SnackbarHost(snackbarHostState) }) { padding ->
        ShareComposables.ShareSearchBar(type, uiState, padding, fragment::dismissWithResult)
    }
}
