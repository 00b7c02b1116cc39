/*
 * Emits one snackbar event into the queue view model's events flow; with no replay and no
 * collector, the event is dropped.
 */
package app.ui.patient

import app.ui2.PlSnackbarEvent

class PlSnackbarEventConsumer2(
    private val viewModel: PatientDetailsSnackbarQueueViewModel,
    private val event: PlSnackbarEvent
) {
    suspend operator fun invoke() {
        viewModel.events.emit(event)
    }
}
