/*
 * Posts a snackbar event to onEvent as AddSnackbarEvent, with bypassQueue fixed to false.
 */
package fr.syvator.app.ui.account

import app.ui2.PlSnackbarEvent

fun SnackbarEventCollector(
    event: PlSnackbarEvent,
    onEvent: (AccountHomeEvent) -> Unit,
) {
    onEvent(
        AccountHomeEvent.AddSnackbarEvent(
            event = event,
            bypassQueue = false,
        )
    )
}
