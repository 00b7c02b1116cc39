/*
 * Runs one upsertDocument call for the team and patient slug taken from the view model's args,
 * wrapping the token in an EphemeralTokenRequest; UploadAttachmentJob launches it after an upload
 * succeeds.
 */
package app.ui.patient

import results.Outcome
import app.ui2.PlSnackbarEvent
import fr.syvator.app.domain.entities.EphemeralTokenRequest
import fr.syvator.app.ui.patient.PatientDetailsViewModel
import kotlinx.coroutines.flow.update

/**
 * Append the uploaded attachment to the patient with a single API call.
 *
 * @param token Valid ephemeral token.
 */
internal class AppendAttachmentJob(
    private val token: String,
    private val viewModel: PatientDetailsViewModel,
) {
    suspend operator fun invoke() {
        val result = viewModel.patientRepository.upsertDocument(
            team = viewModel.args.team,
            patientSlug = viewModel.args.patientSlug,
            upsertDocumentRequest = EphemeralTokenRequest(token),
        )
        if (result is Outcome.OutcomeError) {
            // Only an error outcome reaches the UI: searchState is replaced by a snackbar event,
            // whose message is empty when the error carries none.
            val error = result.error.errorMessage().orEmpty()
            viewModel.searchState.update {
                PlSnackbarEvent(message = error, tag = "append-attachment-error")
            }
        }
    }
}
