package snackbar

import app.ui2.FormValidity
import app.ui2.PlSnackbarEvent
import java.util.UUID

/** An error's snackbar: [message], with the action [actionLabel] (none by default), tagged [actionKey]. */
fun errorSnackbarEvent(message: String, actionLabel: String? = null, actionKey: String = UUID.randomUUID().toString()): PlSnackbarEvent =
    PlSnackbarEvent(message = message, actionLabel = actionLabel, tag = actionKey, style = FormValidity.Error)
