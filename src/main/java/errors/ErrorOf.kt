package errors

import app.ui2.PlSnackbarEvent
import app.ui2.createSnackbarEvent

/** The snackbar event that tells the user of an error in [message] (null when there is none). */
fun errorOf(message: String?): PlSnackbarEvent? = createSnackbarEvent(message = message)
