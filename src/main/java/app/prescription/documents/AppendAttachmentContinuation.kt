/*
 * Appends one existing attachment to the view model's prescription by wrapping its slug in a
 * single-document request tagged "attachment". The request is run through the repository. On
 * failure, loading is cleared and a snackbar is posted into the content state. On success, an
 * attachment-appended event is emitted on the view model's event channel.
 */
package app.prescription.documents

import fr.syvator.app.domain.entities.rx.PrescriptionAttachment
import fr.syvator.app.domain.entities.rx.PrescriptionDocumentRequest
import fr.syvator.app.domain.entities.rx.RxAppendRequest
import app.repository.AppendToPrescriptionContinuation
import kotlinx.coroutines.flow.update
import app.ui2.PlSnackbarEvent
import results.Outcome

suspend fun appendAttachmentContinuation(
    attachment: PrescriptionAttachment,
    viewModel: RxSelDocsDocumentTabViewModel,
) {
    // The request always holds exactly one document, so each call appends a single attachment.
    val params = RxAppendRequest(
        listOf(
            PrescriptionDocumentRequest.Document(
                attachment.slug,
                "attachment"
            )
        )
    )
    when (val result = AppendToPrescriptionContinuation(
        viewModel.prescriptionRepository,
        viewModel.team,
        viewModel.slug,
        params
    ).runInDispatcher(viewModel.prescriptionRepository)) {

        is Outcome.OutcomeError -> {
            viewModel._uiState.update { current ->
                current.copy(
                    loading = false
                )
            }
            // A null error message yields empty snackbar text.
            viewModel._contentState.update {
                PlSnackbarEvent(
                    message = result.error.errorMessage() ?: "",
                    tag = "append-attachment-error"
                )
            }
        }

        is Outcome.OutcomeSuccess -> {
            viewModel.eventChannel.emit(ChatEvent.OnAttachmentAppended)
        }
    }
}
