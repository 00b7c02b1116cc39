/*
 * Draws the detail screen: an optional archive confirmation dialog, then the file progress dialog
 * with its snackbar host and size totals. The dialog and the snackbar both report back to the
 * fragment, and the size figures come from the current state.
 */
package fr.syvator.app.ui.sharedfiles

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.ui.sharedfiles.DetailTabItem
import app.ui.sharedfiles.DetailsCallback
import app.ui2.PlSnackbarEvent
import fr.syvator.app.ui.sharedfiles.SharedFilesDetailsViewModel.FileProgress

@Composable
fun SharedFilesDetailContent2(
    fragment: SharedFilesDetailFragment,
    listState: DetailTabItem,
    files: List<DetailTabItem>,
    loadingState: MutableState<Boolean>,
    uiState: State<SharedFilesState2>,
    snackbarEvent: State<PlSnackbarEvent?>,
) {
    // The archive confirmation dialog stays while loadingState is true. Dismissing only clears
    // the flag; confirming clears it and archives through the fragment.
    if (loadingState.value) {
        SharedFilesScaffold(
            onBack = {
                loadingState.value = false
                fragment.onCancel()
            },
            onSubmit = {
                loadingState.value = false
            }
        )
    }
    // This dialog is composed on every pass, even while the confirmation dialog is showing.
    // Because it reads uiState.value here, it recomposes whenever the totals change. The click
    // callback gets its own ArrayList copy of files.
    FileProgressDialog(
        state = listState,
        files = files,
        onFileClick = DetailsCallback(0, fragment, ArrayList(files)),
        snackbarHost = {
            SharedFilesSnackbarContent(snackbarEvent, fragment)
        },
        totalSize = uiState.value.totalSize,
        totalMaxSize = uiState.value.totalMaxSize
    )
}
