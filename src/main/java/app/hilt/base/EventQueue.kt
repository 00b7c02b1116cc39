/*
 * Queues snackbar events and exposes one at a time through a state flow. Push either drops the
 * queue and shows the new event at once, or appends it. SendNext advances to the next queued
 * event, or to null when the queue is empty.
 */
package app.hilt.base

import app.ui2.PlSnackbarEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class EventQueue {
    val currentEvent : MutableStateFlow<PlSnackbarEvent?> =
        MutableStateFlow(null)
    val stateFlow : StateFlow<PlSnackbarEvent?> = currentEvent.asStateFlow()

    val pending = ArrayDeque<PlSnackbarEvent>()

    /** The current message, as a snackbar host reads it (the chan wizard's FenneTixPatientList). */
    val message: StateFlow<PlSnackbarEvent?> get() = stateFlow

    fun push(event : PlSnackbarEvent, replaceAll : Boolean) {
        if (replaceAll) {
            pending.clear()
            currentEvent.value = event
        } else {
            pending.addLast(event)
            // An appended event shows at once only when nothing is current; otherwise it waits
            // until sendNext is called.
            if (currentEvent.value == null) sendNext()
        }
    }

    fun clear() {
        pending.clear()
        currentEvent.value = null
    }

    fun sendNext() {
        currentEvent.value = pending.removeFirstOrNull()
    }
}
