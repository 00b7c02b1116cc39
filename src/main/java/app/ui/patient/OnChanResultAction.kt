/*
 * Emits the chan's patient slug, or null if it has no patient, to pendingSlugs.
 */
package app.ui.patient

import fr.syvator.app.ui.patient.PatientNewObservationViewModel

import fr.syvator.app.domain.entities.FullChan

class OnChanResultAction(
    val viewModel: PatientNewObservationViewModel,
    val chan: FullChan
) {
    suspend fun onChanResult() {
        viewModel.pendingSlugs.emit(chan.patient?.slug)
    }
}
