package app.ui.patient

import androidx.compose.material3.SnackbarResult
import androidx.lifecycle.ViewModel
import app.hilt.base.EventQueue
import app.ui2.PlSnackbarEvent
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Held in a ViewModel so both queues survive configuration changes.
 */
class PatientNewObservationSnackbarQueueViewModel : ViewModel() {

    val snackbarQueue: EventQueue = EventQueue()
    val plEvents: MutableSharedFlow<PlSnackbarEvent> = MutableSharedFlow()

    /** A shown snackbar is done with, whatever the user did: the queue moves on to the next one. */
    fun onPlSnackbarEventConsumed(event: PlSnackbarEvent, result: SnackbarResult) {
        snackbarQueue.sendNext()
    }

}
