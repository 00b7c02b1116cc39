/*
 * Hosts the current snackbar event and reports back once it is consumed, turning the event and its
 * SnackbarResult into OnSnackbarEventConsumed for onEvent.
 */
package fr.syvator.app.ui.account

import androidx.compose.runtime.Composable
import app.ui2.PlSnackbarEvent
import app.ui2.PlSnackbarEventHost

@Composable
fun AccountSnackbarHost(
    snackbarEvent: PlSnackbarEvent?,
    onEvent: (AccountHomeEvent) -> Unit,
) {
    PlSnackbarEventHost(
        event = snackbarEvent,
        onPlSnackbarEventConsumed = { event, result ->
            onEvent(AccountHomeEvent.OnSnackbarEventConsumed(event, result))
        }
    )
}
