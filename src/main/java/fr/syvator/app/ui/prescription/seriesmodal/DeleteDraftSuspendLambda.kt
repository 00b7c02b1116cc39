/*
 * Runs the delete-draft request through JsonMapper.runInDispatcher and, only on failure, writes
 * the error into _uiState with loading cleared and a DeleteDraft retry entry carrying the same
 * draftId.
 */
package fr.syvator.app.ui.prescription.seriesmodal

import app.repository.DeletePrescriptionCoroutine
import app.repository.JsonMapper
import kotlinx.coroutines.flow.update
import results.Outcome
import accountdevice.errorMessage

internal suspend fun RxSeriesModalBottomSheetViewModel.deleteDraftSuspendLambda(draftId: String) {
    val outcome = JsonMapper.runInDispatcher(
        prescriptionRepository,
        DeletePrescriptionCoroutine(prescriptionRepository, slug, draftId)
    )
    // On success the state is left untouched here.
    if (outcome is Outcome.OutcomeError) {
        _uiState.update {
            it.copy(
                loading = false, error = outcome.error.errorMessage,
                retryData = SeriesModalState.SeriesRetryData.DeleteDraft(draftId)
            )
        }
    }
}
