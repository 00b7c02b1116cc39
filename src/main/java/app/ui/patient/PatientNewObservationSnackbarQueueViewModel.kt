package app.ui.patient

import androidx.lifecycle.ViewModel
import app.hilt.base.EventQueue
import app.ui2.PlSnackbarEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import io.o1_2

/**
 * Held in a ViewModel so both queues survive configuration changes.
 */
class PatientNewObservationSnackbarQueueViewModel : ViewModel() {

    val snackbarQueue: EventQueue = EventQueue()
    val plEvents: MutableSharedFlow<PlSnackbarEvent> = o1_2.b(7, null)

}
