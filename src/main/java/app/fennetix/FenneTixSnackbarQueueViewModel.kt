package app.fennetix

import androidx.compose.material3.SnackbarResult
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.hilt.base.EventQueue
import app.ui2.PlSnackbarEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class FenneTixSnackbarQueueViewModel : ViewModel() {

    val eventQueue = EventQueue()
    /**
     * Created with no replay or buffer, so events emitted while nothing collects are lost.
     */
    val eventFlow = MutableSharedFlow<PlSnackbarEvent>()
    val events = eventFlow.asSharedFlow()

    /** The events whose action the user took ([onResult] emits them), as the patient search reads them. */
    val actions get() = events

    /** The queue whose current message the wizard's snackbar host shows (FenneTixPatientList). */
    val hostState: EventQueue get() = eventQueue

    /**
     * A shown message's outcome (FenneTixPatientList): a taken action goes to [actions] (the activity
     * retries the entities' load on "load-entities-error", the patient search its search), then the
     * next message shows.
     */
    fun onResult(message: PlSnackbarEvent, result: SnackbarResult) {
        if (result == SnackbarResult.ActionPerformed) {
            viewModelScope.launch { PlSnackbarConsumeJob(this@FenneTixSnackbarQueueViewModel, message).consume() }
        }
        eventQueue.sendNext()
    }

    /** Queues [snackbarEvent] ([replaceAll]: in place of the queued ones), as the patient search shows its messages. */
    fun show(snackbarEvent: PlSnackbarEvent, replaceAll: Boolean) = eventQueue.push(snackbarEvent, replaceAll)

    fun onSnackbarEvent(snackbarEvent: PlSnackbarEvent, dismissed: Boolean) {
        eventQueue.push(snackbarEvent, false)
    }
}
