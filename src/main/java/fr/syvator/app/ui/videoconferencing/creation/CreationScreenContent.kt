/*
 * Lays out the video conferencing creation screen as a full-size search scaffold, with a snackbar
 * slot built from the actions and fragment and a content area built from the current UI state.
 */
package fr.syvator.app.ui.videoconferencing.creation

import actions.ScreenActions
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.systemBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.search.SearchScaffold

@Composable
private fun CreationScreenContent(
    actions: ScreenActions,
    fragment: VideoConferencingCreationFragment,
    uiState: MutableState<VideoConferencingCreationState?>
) {
    // Only the bottom system-bar inset is passed as content insets, and the scaffold hands the
    // resulting padding to ScaffoldContent; reading uiState.value inside the content lambda makes
    // that content recompose whenever the state changes.
    SearchScaffold(
        modifier = Modifier.fillMaxSize(),
        snackbar = {
            SnackbarContent(
                actions = actions,
                fragment = fragment
            )
        },
        contentWindowInsets = WindowInsets.systemBars.only(WindowInsetsSides.Bottom),
        content = { contentPadding ->
            ScaffoldContent(
                uiState = uiState.value,
                contentPadding = contentPadding
            )
        }
    )
}
