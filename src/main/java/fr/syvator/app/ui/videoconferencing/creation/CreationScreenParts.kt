package fr.syvator.app.ui.videoconferencing.creation

import actions.ScreenActions
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui2.PlSnackbarEventHost

/**
 * CreationScreenContent's snackbar host: the fragment's view model's snackbar event, consumed
 * through [actions].
 */
@Composable
fun SnackbarContent(actions: ScreenActions, fragment: VideoConferencingCreationFragment) {
    val snackbarEvent by fragment.viewModel.snackbarEvent.collectAsStateWithLifecycle()
    PlSnackbarEventHost(
        event = snackbarEvent,
        onPlSnackbarEventConsumed = actions::onPlSnackbarEventConsumed,
    )
}

/**
 * CreationScreenContent's body: the form of [uiState] inside the scaffold's padding
 * ([contentPadding]), through the fragment's ScaffoldContent; nothing while there is no state.
 */
@Composable
fun ScaffoldContent(uiState: VideoConferencingCreationState?, contentPadding: PaddingValues) {
    if (uiState != null) {
        val formState = remember(uiState.form) { mutableStateOf(uiState.form) }
        ScaffoldContent(scaffoldPadding = contentPadding, formState = formState)
    }
}
