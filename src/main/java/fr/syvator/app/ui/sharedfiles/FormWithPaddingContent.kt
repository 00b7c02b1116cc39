/*
 * Shows the history list of the shared-files state inside a full-size LoadableContent driven by
 * the same state's loading flag, so a change to either value causes a recomposition.
 */
package fr.syvator.app.ui.sharedfiles

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.ui.components.LoadableContent

@Composable
internal fun FormWithPaddingContent(
    padding: PaddingValues,
    state: State<SharedFilesState2>,
) {
    LoadableContent(
        isLoading = state.value.loading,
        modifier = Modifier.fillMaxSize(),
    ) {
        // Only the history list gets the scaffold padding. LoadableContent itself fills the whole
        // size.
        FileItemsSection(
            Modifier.fillMaxSize().padding(padding),
            state.value.history
        )
    }
}
