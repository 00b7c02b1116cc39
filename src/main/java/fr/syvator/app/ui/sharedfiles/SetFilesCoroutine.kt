/*
 * Waits for the details screen to stop loading, then sorts the given URIs into cached attachments
 * and external files. It switches to tab index 1 and starts work for each file. External files go
 * through uploadFile. Cached attachments are added in coroutines launched in the view model scope,
 * so this function does not wait for them.
 */
package fr.syvator.app.ui.sharedfiles

import android.net.Uri
import androidx.lifecycle.viewModelScope
import fr.syvator.app.ui.sharedfiles.SharedFilesDetailsViewModel.UploadSource
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.storage.FileCacheManager
import app.ui.sharedfiles.addInternalFileCoroutine

suspend fun setFilesCoroutine(viewModel: SharedFilesDetailsViewModel, uris: List<Uri>) {
    // Waits until the screen is no longer loading
    viewModel.uiState.map { it.loading }.filterNot { it }.firstOrNull() ?: return
    // A cache URI with no matching attachment falls back to an external upload.
    val sources = uris.map {
        if (FileCacheManager.isCacheUri(it)) {
            viewModel.fileManager.findAttachment(it)
                ?.let { a -> UploadSource.Internal(a) }
                ?: UploadSource.External(it)
        } else {
            UploadSource.External(it)
        }
    }

    viewModel.uiState.update {
        it.copy(
            currentTabIndex = 1,
        )
    }
    // Sources are started in the order of the given URIs.
    for (file in sources) {
        when (file) {
            is UploadSource.External -> viewModel.uploadFile(file.uri)
            is UploadSource.Internal ->
                viewModel.viewModelScope.launch {
                    viewModel.addInternalFileCoroutine(file.attachment)
                }
        }
    }
}
