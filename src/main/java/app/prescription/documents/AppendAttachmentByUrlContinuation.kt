/*
 * Builds an append request from the view model's slug and the given URL, runs it through the
 * repository, and reports the Outcome back into the view model's state.
 */
package app.prescription.documents

import fr.syvator.app.domain.entities.rx.RxAppendAttachmentRequest
import app.repository.AppendAttachmentToSeriesContinuation
import kotlinx.coroutines.flow.update
import app.ui2.PlSnackbarEvent
import results.Outcome

suspend fun appendAttachmentByUrlContinuation(
    viewModel: RxSelDocsDocumentTabViewModel,
    url: String,
) {
    val params = RxAppendAttachmentRequest(
        viewModel.slug,
        url
    )
    when (val result = AppendAttachmentToSeriesContinuation(
        viewModel.prescriptionRepository,
        viewModel.team,
        params
    ).runInDispatcher(viewModel.prescriptionRepository)) {

        is Outcome.OutcomeError -> {
            viewModel._uiState.update { current ->
                current.copy(
                    loading = false
                )
            }
            // The snackbar event replaces the whole content state, and a null error message
            // becomes an empty string.
            viewModel._contentState.update {
                PlSnackbarEvent(
                    message = result.error.errorMessage() ?: "",
                    tag = "append-attachment-error"
                )
            }
        }

        is Outcome.OutcomeSuccess -> {
            // Success leaves the loading flag as it is; only the event is emitted.
            viewModel.eventChannel.emit(ChatEvent.OnAttachmentAppended)
        }
    }
}
