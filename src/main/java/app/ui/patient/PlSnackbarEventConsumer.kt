/*
 * Emits the given snackbar event on the view model's plEvents flow, suspending as needed.
 */
package app.ui.patient

import app.ui2.PlSnackbarEvent

class PlSnackbarEventConsumer(
    val viewModel: PatientNewObservationSnackbarQueueViewModel,
    val event: PlSnackbarEvent
) {
    suspend fun consume() {
        viewModel.plEvents.emit(event)
    }
}
