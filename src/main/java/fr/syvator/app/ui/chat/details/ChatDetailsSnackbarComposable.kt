/*
 * Shows the current chat details snackbar event in a snackbar host and reports each consumed event
 * back to the view model.
 */
package fr.syvator.app.ui.chat.details

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.ui2.PlSnackbarEvent
import app.ui2.PlSnackbarEventHost

class ChatDetailsSnackbarComposable(private val fragment: ChatDetailsFragment, private val snackbarState: State<PlSnackbarEvent?>) {
    @Composable
    operator fun invoke() {
        // Reading the state here makes the host recompose whenever the event changes, including to
        // null.
        val event = snackbarState.value
        PlSnackbarEventHost(event = event, onPlSnackbarEventConsumed = fragment.viewModel::onPlSnackbarEventConsumed)
    }
}
