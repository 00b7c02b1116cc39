/*
 * Holds an EventQueue and a snackbar event stream: events is the writable MutableSharedFlow, and
 * state exposes that same flow read-only to collectors.
 */
package app.ui.patient

import androidx.lifecycle.ViewModel
import app.hilt.base.EventQueue
import app.ui2.PlSnackbarEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class PatientDetailsSnackbarQueueViewModel : ViewModel() {
    val queue = EventQueue()

    val events = MutableSharedFlow<PlSnackbarEvent>()

    val state: SharedFlow<PlSnackbarEvent> = events.asSharedFlow()
}
