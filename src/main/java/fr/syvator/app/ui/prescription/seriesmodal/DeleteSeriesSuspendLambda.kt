/*
 * Deletes a series through JsonMapper.runInDispatcher and, when the outcome carries data, emits a
 * Dismiss event with forwardDismiss set.
 */
package fr.syvator.app.ui.prescription.seriesmodal

import app.repository.JsonMapper
import app.repository.PrescriptionDeleteSerie
import accountdevice.data

internal suspend fun RxSeriesModalBottomSheetViewModel.deleteSeriesSuspendLambda(seriesId: String) {
    JsonMapper.runInDispatcher(
        prescriptionRepository,
        PrescriptionDeleteSerie(prescriptionRepository, slug, seriesId)
    ).data?.let { _navigationEvents.emit(SeriesModalEvent.Dismiss(forwardDismiss = true)) }
    // Reset whether or not the delete succeeded.
    _isConfirmed.value = false
}
