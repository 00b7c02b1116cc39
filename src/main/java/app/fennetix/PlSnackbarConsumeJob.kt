/*
 * Emits one snackbar event into the queue view model's event flow, where its collectors receive
 * it.
 */
package app.fennetix

import app.ui2.PlSnackbarEvent

class PlSnackbarConsumeJob(private val viewModel: FenneTixSnackbarQueueViewModel, private val snackbarEvent: PlSnackbarEvent) {

    suspend fun consume() {
        viewModel.eventFlow.emit(snackbarEvent)
    }
}
