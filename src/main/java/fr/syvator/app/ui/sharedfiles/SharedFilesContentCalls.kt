package fr.syvator.app.ui.sharedfiles

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.lifecycle.viewModelScope
import app.repository.JsonMapper
import app.repository.SharedFilesDetailsCoroutine
import app.ui2.createSnackbarEvent
import fr.syvator.app.domain.entities.BaseAttachment
import kotlinx.coroutines.launch
import results.Outcome

/*
 * The details view model's calls from the shared files screen (SharedFilesScreen, SharedFilesLoadable), each through
 * the view model's own actions.
 */

/** The file picker, any file type: the launcher's owner takes the picked file. */
fun SharedFilesDetailsViewModel.pickFile(launcher: ManagedActivityResultLauncher<String, Uri?>) {
    launcher.launch("*/*")
}

/** An upload under way dropped. */
fun SharedFilesDetailsViewModel.cancelUpload(progress: SharedFilesDetailsViewModel.FileProgress) {
    dispatch(ShareAction.CancelFileUpload(progress.uuid))
}

/** A file of the share removed, by its place in the share's files; a file no longer there is ignored. */
fun SharedFilesDetailsViewModel.deleteFile(attachment: BaseAttachment) {
    val index = uiStateFlow.value.files.indexOf(attachment)
    if (index >= 0) {
        dispatch(ShareAction.RemoveFile(index))
    }
}

/** The guest at [index] of the share's guests removed. */
fun SharedFilesDetailsViewModel.removeGuest(index: Int) {
    dispatch(ShareAction.RemoveInvitation(index))
}

/**
 * The share's details (its guests among them) read again from the server; the watched details then redraw the
 * screen. An error with a message goes to the snackbar.
 */
fun SharedFilesDetailsViewModel.refreshGuests() {
    val storeKey = teamKey ?: return
    viewModelScope.launch {
        val result = JsonMapper.runInDispatcher(repository, SharedFilesDetailsCoroutine(repository, storeKey)) as Outcome<*>
        if (result is Outcome.OutcomeError) {
            result.errorMessage?.let { createSnackbarEvent(message = it)?.let { event -> commands.send(event) } }
        }
    }
}
