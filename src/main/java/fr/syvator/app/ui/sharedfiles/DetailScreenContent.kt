/*
 * Wraps the shared-files detail content in LoadableContent, which gets the loading flag of the
 * current state; the content is built from the scaffold padding, the fragment and the same state.
 */
package fr.syvator.app.ui.sharedfiles

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.ui.components.LoadableContent

@Composable
internal fun DetailScreenContent(
    padding: PaddingValues,
    state: State<SharedFilesState2>,
    fragment: SharedFilesDetailFragment,
) {
    LoadableContent(
        isLoading = state.value.loading,
        modifier = Modifier.fillMaxSize(),
    ) {
        // A new SharedFilesDetailContent is built on each recomposition, and invoke() is then
        // called on it.
        Box { with(SharedFilesDetailContent(padding, fragment, state)) { invoke() } }
    }
}
