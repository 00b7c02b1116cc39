/*
 * Serves as a snackbar result callback. Only a tapped action passes the event to a consumer, in
 * the view model's scope.
 */
package fr.syvator.app.ui.patient

import androidx.compose.material3.SnackbarResult
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.ui.patient.PatientDetailsSnackbarQueueViewModel
import app.ui2.PlSnackbarEvent

class PatientSearchActionHandler(
    private val receiver: PatientDetailsSnackbarQueueViewModel
) : (PlSnackbarEvent, SnackbarResult) -> Unit {
    override operator fun invoke(event: PlSnackbarEvent, result: SnackbarResult) {
        if (result == SnackbarResult.ActionPerformed) {
            receiver.viewModelScope.launch {
                app.ui.patient.PlSnackbarEventConsumer2(receiver, event)()
            }
        }
        // This runs right away on every result, before the launched consumer has necessarily run.
        receiver.queue.clear()
    }
}
