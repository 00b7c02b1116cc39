/*
 * Callback given to the snackbar host that forwards each consumed event and its result to the view
 * model's handleEvent.
 */
package fr.syvator.app.ui.exchange.home

import androidx.compose.material3.SnackbarResult
import app.ui2.PlSnackbarEvent
import app.ui.search.SearchListViewModel

internal data class SnackbarConsumedReference(val receiver: SearchListViewModel) : (PlSnackbarEvent, SnackbarResult) -> Unit {
    override fun invoke(event: PlSnackbarEvent, result: SnackbarResult) = receiver.handleEvent(event, result)
}
