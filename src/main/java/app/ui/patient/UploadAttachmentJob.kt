/*
 * Uploads a file for the team through the CDN repository and handles each emitted Resource. Errors
 * clear the in-progress flag and post a snackbar. Progress values are stored in uiState. Success
 * clears the flag, then launches AppendAttachmentJob with the returned ephemeral token.
 */
package app.ui.patient

import androidx.lifecycle.viewModelScope
import results.Outcome
import results.Resource
import app.ui2.PlSnackbarEvent
import fr.syvator.app.domain.entities.cdn.EphemeralUploadResponse
import fr.syvator.app.domain.entities.cdn.UploadFileRequest
import fr.syvator.app.ui.patient.PatientDetailsViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class UploadAttachmentJob(
    private val viewModel: PatientDetailsViewModel,
    private val uploadResult: Outcome<UploadFileRequest>,
) {
    suspend operator fun invoke() {
        viewModel.cdnRepository.uploadFile(
            viewModel.args.team,
            (uploadResult as Outcome.OutcomeSuccess<UploadFileRequest>).data,
        ).collectLatest { result ->
            UploadAttachmentResultHandler(
                viewModel = viewModel,
                result = result,
            ).invoke()
        }
    }

    class UploadAttachmentResultHandler(
        private val viewModel: PatientDetailsViewModel,
        private val result: Resource<*>,
    ) {
        operator fun invoke() {
            when (result) {
                is Resource.ResourceError -> {
                    viewModel.uiState.update { it.copy(uploadInProgress = false) }
                    viewModel.searchState.update {
                        PlSnackbarEvent(message = result.error.errorMessage().orEmpty(), tag = "upload-pdf-error")
                    }
                }

                is Resource.ResourceProgress -> {
                    // Progress leaves uploadInProgress unchanged and stores the whole Resource as
                    // uploadResult.
                    viewModel.uiState.update {
                        it.copy(
                            uploadResult = result,
                        )
                    }
                }

                is Resource.ResourceSuccess -> {
                    viewModel.uiState.update { it.copy(uploadInProgress = false) }
                    val ephemeralToken = (result.data as EphemeralUploadResponse).ephemeralToken
                    // Launched in viewModelScope rather than awaited, so the append keeps running
                    // after collection ends and is cancelled only with the view model.
                    viewModel.viewModelScope.launch {
                        val downloadReportsJob =
                            AppendAttachmentJob(
                                token = ephemeralToken,
                                viewModel = viewModel,
                            )
                        downloadReportsJob.invoke()
                    }
                }
            }
        }
    }
}
