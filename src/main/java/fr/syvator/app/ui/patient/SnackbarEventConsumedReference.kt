/*
 * Handles a finished snackbar. Only when its action was performed does it launch the event
 * consumer in the view model's scope; in every case it then advances the snackbar queue.
 */
package fr.syvator.app.ui.patient

import androidx.compose.material3.SnackbarResult
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.ui.patient.PatientNewObservationSnackbarQueueViewModel
import app.ui.patient.PlSnackbarEventConsumer
import app.ui2.PlSnackbarEvent

private class SnackbarEventConsumedReference(
    private val receiver: PatientNewObservationSnackbarQueueViewModel,
) : (PlSnackbarEvent, SnackbarResult) -> Unit {

    override fun invoke(event: PlSnackbarEvent, result: SnackbarResult) {
        if (result == SnackbarResult.ActionPerformed) {
            // The queue call below does not wait for this launched consume to finish.
            receiver.viewModelScope.launch {
                PlSnackbarEventConsumer(receiver, event).consume()
            }
        }
        // The queue moves on after every result, including a dismissal without an action.
        receiver.snackbarQueue.sendNext()
    }
}
