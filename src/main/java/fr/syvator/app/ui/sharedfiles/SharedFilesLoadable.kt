/*
 * Feeds the files tab's list from the current content state and turns its events into view-model
 * calls or snackbars.
 */
package fr.syvator.app.ui.sharedfiles

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.ui2.PlSnackbar
import fr.syvator.app.domain.entities.BaseAttachment

/**
 * Shared files list shown inside the loadable content of the files tab.
 */
@Composable
fun SharedFilesLoadable(
    getContentLauncher: ManagedActivityResultLauncher<String, Uri?>,
    viewModel: SharedFilesDetailsViewModel,
    onShowSnackbar: (PlSnackbar.Data) -> Unit,
    uiState: State<SharedFilesContentState>,
) {
    // Reading uiState.value here makes this composable recompose whenever the state changes.
    // Upload and open errors both become a plain snackbar holding the message text, and adding a
    // file hands the content launcher to the view model so it can start the picker.
    SharedFilesList(
        modifier = Modifier.fillMaxWidth(),
        files = uiState.value.files,
        filesProgress = uiState.value.filesProgress,
        canEdit = uiState.value.canEdit,
        isEditEnabled = uiState.value.isEditEnabled,
        onAddFileClick = { viewModel.pickFile(getContentLauncher) },
        onUploadError = { message: String -> onShowSnackbar(PlSnackbar.Data(message)) },
        onOpenError = { message: String -> onShowSnackbar(PlSnackbar.Data(message)) },
        onCancelUpload = { progress: SharedFilesDetailsViewModel.FileProgress -> viewModel.cancelUpload(progress) },
        onDeleteFile = { attachment: BaseAttachment -> viewModel.deleteFile(attachment) },
    )
}
