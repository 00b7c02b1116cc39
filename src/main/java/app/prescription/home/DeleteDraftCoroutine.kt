/*
 * Deletes one draft via the view model's repository for its team and reports a failure as a
 * snackbar event; success changes nothing here.
 */
package app.prescription.home

import results.Outcome
import app.ui2.createSnackbarEvent
import fr.syvator.app.ui.prescription.seriesmodal.deleteDraft

class DeleteDraftCoroutine(
    val viewModel: PrescriptionHomeViewModel,
    private val draftId: String
) {
    suspend fun deleteDraft() {
        val result = viewModel.prescriptionRepository.deleteDraft(viewModel.team, draftId)
        when(result) {
            is Outcome.OutcomeError -> {
                // The event is sent only when createSnackbarEvent returns one; a null result drops
                // the error without notice.
                createSnackbarEvent(
                    message = result.error.errorMessage(),
                    tag = "delete-draft-error"
                )?.also { event ->
                    viewModel.sendEvent(
                        event
                    )
                }
            }
            is Outcome.OutcomeSuccess<*> -> {

            }
        }
    }
}
