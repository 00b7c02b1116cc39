package fr.syvator.app.ui.sharedfiles

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.ui.components.LoadableContent

/**
 * Outer `LoadableContent` of the shared files detail, driven by the loading flag
 * of the shared `uiState`, showing [SharedFilesDetailContent3] once loaded.
 */
class SharedFilesDetailScreen(
    private val uiState: State<SharedFilesState2>,
    private val fragment: SharedFilesDetailFragment,
) {

    @Composable
    operator fun invoke(padding: PaddingValues) {
        // Only the loading flag gates this screen. Unlike the form content, no form is required,
        // so the list appears as soon as loading ends.
        LoadableContent(uiState.value.loading, Modifier.fillMaxSize()) {
            SharedFilesDetailContent3(
                padding = padding,
                fragment = fragment,
                uiState = uiState,
            )()
        }
    }
}
