/*
 * Shows the event held in the given state through PlSnackbarEventHost and passes the view model's
 * onPlSnackbarEventConsumed as its consumption callback.
 */
package fr.syvator.app.ui.search

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.ui2.PlSnackbarEvent
import app.ui2.PlSnackbarEventHost

class SnackbarHostContent(
    private val viewModel: SearchMessageViewModel,
    private val eventState: State<PlSnackbarEvent?>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Reading the value here makes this composable recompose whenever the event state changes.
        val currentEvent = eventState.value

        // Keyed on viewModel, so the same bound reference is reused across recompositions and
        // rebuilt only when the view model instance changes.
        val viewModelSnackbarConsumer = remember(viewModel) {
            viewModel::onPlSnackbarEventConsumed
        }

        PlSnackbarEventHost(
            event = currentEvent,
            onPlSnackbarEventConsumed = viewModelSnackbarConsumer
        )
    }
}
