package fr.syvator.app.ui.invitations

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.invitations.PrilaTorEventHandler
import feedback.EventSnackbar
import feedback.SnackbarEvent

class PrilaTorScreenContent(
    private val formFragment: PrilaTorFragment,
    private val eventState: MutableState<SnackbarEvent>,
) {
    @Composable
    operator fun invoke() {
        // The handler is built once per fragment instance and reused across recompositions, while
        // the event itself is re-read from state.
        EventSnackbar(
            event = eventState.value,
            handler = remember(formFragment) { PrilaTorEventHandler(formFragment) },
        )
    }
}
