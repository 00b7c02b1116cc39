package app.ncbi

import app.ui2.PlSnackbarEvent

/**
 * The error snackbar of [message] ([app.ui2.createSnackbarEvent]); null when there is no message.
 * Serves the conference details' actions (CancelConferenceAction, UpdateConferenceAction,
 * DeleteInvitationAction).
 */
fun createSnackbarEvent(message: String?): PlSnackbarEvent? = app.ui2.createSnackbarEvent(message)
