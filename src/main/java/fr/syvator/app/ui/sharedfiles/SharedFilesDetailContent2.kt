package fr.syvator.app.ui.sharedfiles

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.ui2.PlSnackbarEvent
import fr.syvator.app.ui.sharedfiles.SharedFilesDetailsViewModel.FileProgress

@Composable
fun SharedFilesDetailContent2(
    fragment: SharedFilesDetailFragment,
    listState: SharedFilesListState,
    files: ArrayList<FileProgress>,
    loadingState: MutableState<Boolean>,
    uiState: MutableState<SharedFilesState2>,
    snackbarEvent: MutableState<PlSnackbarEvent?>,
) {
    // The progress dialog stays while loadingState is true. Dismissing only clears the flag;
    // cancelling goes to the fragment and leaves the flag as is.
    if (loadingState.value) {
        FileProgressDialog(
            onCancel = {
                fragment.onCancel()
            },
            onDismiss = {
                loadingState.value = false
            }
        )
    }
    GuestsList(
        listState = listState,
        files = files,
        onClick = {
            fragment.onFileClick(it)
        },
        snackbar = {
            SharedFilesSnackbarContent(snackbarEvent, fragment)
        },
        totalSize = uiState.value.totalSize,
        totalMaxSize = uiState.value.totalMaxSize
    )
}
