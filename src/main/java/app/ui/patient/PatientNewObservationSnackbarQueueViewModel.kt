package app.ui.patient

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

}
