package fr.syvator.app.ui.sharedfiles

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.ui.components.LoadableContent

/**
 * Shared files form content, wrapped in a `LoadableContent` that keeps loading
 * while the state is loading or has no form yet.
 */
class SharedFilesLoadingContent(private val uiState: State<SharedFilesState2>) {

    @Composable
    operator fun invoke(padding: PaddingValues) {
        val state = uiState.value
        // Loading also covers a missing form, so SharedFilesFormContent2 is only composed once a
        // form exists.
        LoadableContent(state.loading || state.form == null, Modifier.fillMaxSize()) {
            SharedFilesFormContent2(uiState = uiState)
        }
    }
}
