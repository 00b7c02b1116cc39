/*
 * Wraps the shared-files detail content in a Material Surface and passes every argument through
 * unchanged. The loading flag is the caller's mutable state, so the dialog inside can clear it,
 * while the UI and snackbar states are only read.
 */
package fr.syvator.app.ui.sharedfiles

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.ui.sharedfiles.DetailTabItem
import app.ui2.PlSnackbarEvent
import fr.syvator.app.ui.sharedfiles.SharedFilesDetailsViewModel.FileProgress

@Composable
fun SharedFilesScaffoldContent(
    fragment: SharedFilesDetailFragment,
    listState: DetailTabItem,
    files: List<DetailTabItem>,
    loadingState: MutableState<Boolean>,
    uiState: State<SharedFilesState2>,
    snackbarEvent: State<PlSnackbarEvent?>,
) {
    Surface {
        SharedFilesDetailContent2(
            fragment = fragment,
            listState = listState,
            files = files,
            loadingState = loadingState,
            uiState = uiState,
            snackbarEvent = snackbarEvent
        )
    }
}
