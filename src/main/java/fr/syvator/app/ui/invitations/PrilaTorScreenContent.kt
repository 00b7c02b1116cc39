/*
 * Shows the current snackbar event from eventState and uses a PrilaTorEventHandler built for the
 * fragment as the consumption callback. The handler is remembered per fragment, so its identity
 * stays stable.
 */
package fr.syvator.app.ui.invitations

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.invitations.PrilaTorEventHandler
import app.ui2.PlSnackbarEvent
import app.ui2.PlSnackbarEventHost

class PrilaTorScreenContent(
    private val formFragment: PrilaTorFragment,
    private val eventState: MutableState<PlSnackbarEvent?>,
) {
    @Composable
    operator fun invoke() {
        PlSnackbarEventHost(
            event = eventState.value,
            onPlSnackbarEventConsumed = remember(formFragment) { PrilaTorEventHandler(formFragment) },
        )
    }
}
