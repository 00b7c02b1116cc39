package app.fennetix

import androidx.lifecycle.ViewModel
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

    /** The events whose action the user took ([FenneTixSnackbarHost] emits them), as the patient search reads them. */
    val actions get() = events

    /** Queues [snackbarEvent] ([replaceAll]: in place of the queued ones), as the patient search shows its messages. */
    fun show(snackbarEvent: PlSnackbarEvent, replaceAll: Boolean) = eventQueue.push(snackbarEvent, replaceAll)

    fun onSnackbarEvent(snackbarEvent: PlSnackbarEvent, dismissed: Boolean) {
        eventQueue.push(snackbarEvent, false)
    }
}
