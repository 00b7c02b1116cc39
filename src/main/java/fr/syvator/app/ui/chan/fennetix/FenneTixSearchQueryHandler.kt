/*
 * Shows each non-null snackbar message from the search view model on the activity's controller,
 * passing false as the second argument, and ignores null messages.
 */
package fr.syvator.app.ui.chan.fennetix

import app.ui2.PlSnackbarEvent as SnackbarMessage

internal class FenneTixSearchQueryHandler(
    private val activity: FenneTixActivity
) {
    suspend fun handle(event: SnackbarMessage?) {
        event?.let {
            activity.snackbarController.show(it, false)
        }
    }
}
