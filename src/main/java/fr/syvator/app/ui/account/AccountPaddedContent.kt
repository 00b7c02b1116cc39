/*
 * Forwards snackbar requests from the account devices screen to the account home as
 * AddSnackbarEvent events, and passes the padding through.
 */
package fr.syvator.app.ui.account

import accountdevice.AccountDevicesScreen
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ui2.PlSnackbarEvent

@Composable
fun AccountPaddedContent(
    padding: PaddingValues,
    onEvent: (AccountHomeEvent) -> Unit
) {
    // Forwards snackbar requests of the screen as account events
    val onShowSnackbar = remember(onEvent) {
        { event: PlSnackbarEvent, bypassQueue: Boolean ->
            onEvent(AccountHomeEvent.AddSnackbarEvent(event, bypassQueue))
        }
    }
    // The callback is remembered with onEvent as its key, so AccountDevicesScreen gets the same
    // lambda across recompositions until onEvent changes.
    AccountDevicesScreen(
        null,
        padding,
        onShowSnackbar
    )
}
