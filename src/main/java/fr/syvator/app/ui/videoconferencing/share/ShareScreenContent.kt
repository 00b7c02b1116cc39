package fr.syvator.app.ui.videoconferencing.share

import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import app.forms.UiState
import io.github.brarotro.kotoseform.compose.FormScreen
import app.ui2.PlSnackbarEvent
import fr.syvator.app.ui.videoconferencing.VideoConferencingShareType

/**
 * The search screen of a conference share: the search errors' snackbar around ShareComposables'
 * search, or, for a patient, the fragment's patient form; a target picked there is handed back by
 * the fragment.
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
        if (type == VideoConferencingShareType.Patient) {
            // A patient is entered, not searched: the share form (name, e-mail, phone) and its
            // add button, which hands the patient back once the form validates.
            FormScreen(contentPadding = padding, form = fragment.shareLookup.value)
        } else {
            ShareComposables.ShareSearchBar(type, uiState, padding, fragment::dismissWithResult)
        }
    }
}
