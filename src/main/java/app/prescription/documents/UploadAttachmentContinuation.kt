/*
 * Uploads the file from a successful request through the CDN repository and turns each upload
 * state into UI updates. Progress is stored, an error ends the upload and posts a snackbar, and
 * success ends it, sets loading, clears the content state and starts appending the attachment with
 * the returned ephemeral token.
 */
package app.prescription.documents

import androidx.lifecycle.viewModelScope
import app.ui2.PlSnackbarEvent
import fr.syvator.app.domain.entities.cdn.UploadFileRequest
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import results.Outcome
import results.Resource

internal suspend fun RxSelDocsDocumentTabViewModel.uploadAttachmentContinuation(
    request: Outcome<UploadFileRequest>,
) {
    // A request that is not OutcomeSuccess throws ClassCastException here.
    cdnRepository.uploadFile(team, (request as Outcome.OutcomeSuccess).data).collectLatest {
        when (it) {
            is Resource.ResourceProgress -> {
                _uiState.update { state -> state.copy(uploadResult = it) }
            }
            is Resource.ResourceError -> {
                _uiState.update { state -> state.copy(uploadInProgress = false) }
                _contentState.update { _ ->
                    PlSnackbarEvent(
                        message = it.error.errorMessage() ?: "",
                        tag = "upload-pdf-error"
                    )
                }
            }
            is Resource.ResourceSuccess -> {
                _uiState.update { state -> state.copy(uploadInProgress = false) }
                val ephemeralToken = it.data!!.ephemeralToken
                _uiState.update { state -> state.copy(loading = true) }
                _contentState.update { null }
                // Launched in viewModelScope rather than inside the collector, so a later emission
                // does not cancel it.
                viewModelScope.launch { appendAttachmentByUrlContinuation(this@uploadAttachmentContinuation,
                    ephemeralToken) }
            }
        }
    }
}
